// Stand-in for Compose's key-hash update of a layout node (Updater.set of the compositeKeyHash).
package unnamed;

public final class NodeUpdaters {

    /** Remembers the hash (claiming its slot while inserting) and applies it to the node. */
    public static void updateCompositeKey(int hash, Composer composer, int value, NodeSetter setter) {
        if (composer.inserting) {
            composer.rememberedValue();
        }
        composer.updateRememberedValue(value);
        Updater.set(composer, setter, hash);
    }
}
