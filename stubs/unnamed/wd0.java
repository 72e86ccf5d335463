// Stand-in for Compose's ImageVector.Builder (minified as wd0).
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class wd0 {
    private final String name;
    private final float width;
    private final float height;
    private final boolean autoMirror;
    private final ArrayList<Object[]> paths = new ArrayList<>();

    /** Sizes in dp, the viewport in path units; tint and defaults are not kept. */
    public wd0(String name, float width, float height, float viewportWidth, float viewportHeight, long tintColor,
            int tintBlendMode, boolean autoMirror, int defaults) {
        this.name = name;
        this.width = width;
        this.height = height;
        this.autoMirror = autoMirror;
    }

    /** Adds a path of commands filled with fill. */
    public static void a(wd0 builder, List pathData, mp1 fill) {
        builder.paths.add(new Object[] {new ArrayList<Object>(pathData), fill});
    }

    /** The finished vector. */
    public xd0 b() {
        return new xd0(name, width, height, autoMirror, new ArrayList<>(paths));
    }
}
