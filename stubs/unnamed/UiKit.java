// Stand-in for a material-icons getter (the Add icon) and Material's Badge: a small box around
// its content.
package unnamed;

public final class UiKit {

    public static ImageVector defaultIcon() {
        return IconVectors.inlineIcon();
    }

    public static void wrapContent(int changed, ComposableLambda content, Composer composer, Modifier modifier) {
        Node badge = new Node("box");
        badge.modifier = new Modifier(modifier, "badge");
        composer.inside(badge, () -> content.invoke(composer, 0));
    }
}
