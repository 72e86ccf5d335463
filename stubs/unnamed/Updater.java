// Stand-in for Compose's Updater.set: applies a property to the node being built.
package unnamed;

public final class Updater {

    public static void set(Composer composer, NodeSetter setter, Object value) {
        // Applies the value on every call, while Compose's Updater.set skips a value equal to the
        // one it remembered.
        setter.set(composer.node, value);
    }
}
