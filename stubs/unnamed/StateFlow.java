// Stand-in for kotlinx-coroutines' StateFlow: a flow with a current value.
package unnamed;

/**
 * Offers only getValue; kotlinx's StateFlow is also a SharedFlow, so it can be collected.
 */
public interface StateFlow {
    Object getValue();
}
