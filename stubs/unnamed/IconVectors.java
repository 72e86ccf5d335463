// Stand-in for a material-icons getter (the Add icon), and the plain vectors the stand-in getters build.
package unnamed;

public final class IconVectors {
    private static ImageVector add;

    public static ImageVector inlineIcon() {
        if (add == null) {
            // Here Add draws a filled square, not the material-icons plus sign.
            add = square("Filled.Add");
        }
        return add;
    }

    /** A named 24 by 24 vector, drawn here as a filled square. */
    static ImageVector square(String name) {
        ImageVector.Builder builder = new ImageVector.Builder(name, 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
        PathBuilder path = new PathBuilder();
        path.moveTo(4.0F, 4.0F);
        path.horizontalLineToRelative(16.0F);
        path.verticalLineToRelative(16.0F);
        path.horizontalLineToRelative(-16.0F);
        path.close();
        return builder.addPath(path.getNodes(), new SolidColor(Color.Black)).build();
    }
}
