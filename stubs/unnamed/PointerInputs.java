// Stand-in for Compose's Modifier.pointerInput.
package unnamed;

public final class PointerInputs {

    public static Modifier pointerInput(Modifier modifier, Object key, PointerBlock block) {
        // The block is only recorded, never run.
        return new Modifier(modifier, block);
    }
}
