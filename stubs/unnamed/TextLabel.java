// Stand-in for Material's Text (its 17-argument form): emits a text node.
package unnamed;

public final class TextLabel {

    /**
     * Drops the styling arguments that Material's Text applies.
     */
    public static void render(String text, Modifier modifier, long color, long fontSize, Object fontWeight,
            long letterSpacing, Object textAlign, long lineHeight, int overflow, boolean softWrap, int maxLines,
            int minLines, Object style, Composer composer, int changed, int changed1, int defaults) {
        Node node = composer.emit(new Node("text"));
        node.text = text;
        node.modifier = modifier;
    }
}
