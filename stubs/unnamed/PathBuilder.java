// Stand-in for Compose's PathBuilder: records path commands in SVG notation (upper case absolute,
// lower case relative).
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class PathBuilder {
    private final ArrayList<String> nodes = new ArrayList<>();

    /** The recorded commands. */
    public List<String> getNodes() {
        // Commands are strings here, where Compose's PathBuilder records PathNode objects.
        return nodes;
    }

    private void add(String command, float... values) {
        StringBuilder out = new StringBuilder(command);
        for (float v : values) {
            out.append(' ').append(v);
        }
        nodes.add(out.toString());
    }

    public void moveTo(float x, float y) {
        add("M", x, y);
    }

    public void lineTo(float x, float y) {
        add("L", x, y);
    }

    public void lineToRelative(float dx, float dy) {
        add("l", dx, dy);
    }

    public void horizontalLineTo(float x) {
        add("H", x);
    }

    public void horizontalLineToRelative(float dx) {
        add("h", dx);
    }

    public void verticalLineToRelative(float dy) {
        add("v", dy);
    }

    public void curveToRelative(float dx1, float dy1, float dx2, float dy2, float dx, float dy) {
        add("c", dx1, dy1, dx2, dy2, dx, dy);
    }

    public void close() {
        add("Z");
    }
}
