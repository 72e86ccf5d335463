// Stand-in for Material's CircularProgressIndicator: emits a spinner node.
package unnamed;

public final class LoadingSpinner {

    public static void render(Modifier modifier, long color, float strokeWidth, long trackColor, int strokeCap,
            Composer composer, int changed, int defaults) {
        // Colours and stroke settings are ignored here.
        composer.emit(new Node("spinner")).modifier = modifier;
    }
}
