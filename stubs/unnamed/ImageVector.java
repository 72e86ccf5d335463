// Stand-in for Compose's ImageVector and its Builder: a named vector of filled paths.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ImageVector {
    public final String name;
    public final float width;
    public final float height;
    public final boolean autoMirror;
    /** Each path: its commands and its fill. */
    public final List<Object[]> paths;

    public ImageVector(String name, float width, float height, boolean autoMirror, List<Object[]> paths) {
        this.name = name;
        this.width = width;
        this.height = height;
        this.autoMirror = autoMirror;
        this.paths = paths;
    }

    public static final class Builder {
        private final String name;
        private final float width;
        private final float height;
        private final boolean autoMirror;
        private final ArrayList<Object[]> paths = new ArrayList<>();

        /** Sizes in dp, the viewport in path units; tint and defaults are not kept. */
        public Builder(String name, float width, float height, float viewportWidth, float viewportHeight, long tintColor,
                int tintBlendMode, boolean autoMirror, int defaults) {
            this.name = name;
            this.width = width;
            this.height = height;
            this.autoMirror = autoMirror;
        }

        /** Adds a path of commands filled with fill. */
        public Builder addPath(List pathData, SolidColor fill) {
            paths.add(new Object[] {new ArrayList<Object>(pathData), fill});
            return this;
        }

        /** The finished vector. */
        public ImageVector build() {
            return new ImageVector(name, width, height, autoMirror, new ArrayList<>(paths));
        }
    }
}
