// Stand-in for kotlinx-coroutines' CancelHandler (kept under its obfuscated name; only stored and compared).
package unnamed;

public interface qk {
}
