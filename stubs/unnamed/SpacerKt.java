// Stand-in for Compose's Spacer: emits a spacer node.
package unnamed;

public final class SpacerKt {

    public static void Spacer(Composer composer, Modifier modifier) {
        composer.emit(new Node("spacer")).modifier = modifier;
    }
}
