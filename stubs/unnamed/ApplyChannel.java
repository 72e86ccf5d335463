// Stand-in for Compose's RememberManager, as a type.
package unnamed;

public interface ApplyChannel {
}
