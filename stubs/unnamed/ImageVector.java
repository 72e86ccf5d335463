// Stand-in for Compose's ImageVector and its Builder: a named vector of filled paths.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ImageVector {
    public final String name;
    /** Each path: its commands and its fill. */
    public final List<Object[]> paths;

    public ImageVector(String name, List<Object[]> paths) {
        this.name = name;
        this.paths = paths;
    }

    public static final class Builder {
        private final String name;
        private final ArrayList<Object[]> paths = new ArrayList<>();

        /** Only the name is kept: nothing reads the sizes, viewport, tint or mirroring. */
        public Builder(String name, float width, float height, float viewportWidth, float viewportHeight, long tintColor,
                int tintBlendMode, boolean autoMirror, int defaults) {
            this.name = name;
        }

        /** Adds a path of commands filled with fill. */
        public Builder addPath(List pathData, SolidColor fill) {
            paths.add(new Object[] {new ArrayList<Object>(pathData), fill});
            return this;
        }

        /** The finished vector. */
        public ImageVector build() {
            // This builder can build again, where Compose's Builder throws once it has been built.
            return new ImageVector(name, new ArrayList<>(paths));
        }
    }
}
