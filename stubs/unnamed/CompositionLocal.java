// Stand-in for Compose's CompositionLocal: a key for a value the host provides, with a default.
package unnamed;

public final class CompositionLocal {
    public final Object defaultValue;

    public CompositionLocal(Object defaultValue) {
        this.defaultValue = defaultValue;
    }
}
