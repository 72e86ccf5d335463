// Stand-in for Compose's ImageVector (minified as xd0): a named vector of filled paths.
package unnamed;

import java.util.List;

public final class xd0 {
    public final String name;
    public final float width;
    public final float height;
    public final boolean autoMirror;
    /** Each path: its commands and its fill. */
    public final List<Object[]> paths;

    public xd0(String name, float width, float height, boolean autoMirror, List<Object[]> paths) {
        this.name = name;
        this.width = width;
        this.height = height;
        this.autoMirror = autoMirror;
        this.paths = paths;
    }
}
