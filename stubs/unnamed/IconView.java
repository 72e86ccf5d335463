// Stand-in for Material's Icon: emits an icon node named by its description or its vector's name.
package unnamed;

public final class IconView {

    public static void render(ImageVector icon, String contentDescription, Modifier modifier, long tint, Composer composer,
            int changed, int defaults) {
        // The tint is ignored here.
        Node node = composer.emit(new Node("icon"));
        node.text = contentDescription != null ? contentDescription : icon.name;
        node.modifier = modifier;
    }
}
