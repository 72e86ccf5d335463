// Stand-in for Compose's PathBuilder (minified as r51): records path commands in SVG notation
// (upper case absolute, lower case relative).
package unnamed;

import java.util.ArrayList;

public final class r51 {
    /** The recorded commands. */
    public final ArrayList<String> d = new ArrayList<>();

    public r51(int defaults) {
    }

    private void add(String command, float... values) {
        StringBuilder out = new StringBuilder(command);
        for (float v : values) {
            out.append(' ').append(v);
        }
        d.add(out.toString());
    }

    /** moveTo */
    public void h(float x, float y) {
        add("M", x, y);
    }

    /** lineTo */
    public void f(float x, float y) {
        add("L", x, y);
    }

    /** lineToRelative */
    public void g(float dx, float dy) {
        add("l", dx, dy);
    }

    /** horizontalLineTo */
    public void d(float x) {
        add("H", x);
    }

    /** horizontalLineToRelative */
    public void e(float dx) {
        add("h", dx);
    }

    /** verticalLineToRelative */
    public void m(float dy) {
        add("v", dy);
    }

    /** curveToRelative */
    public void c(float dx1, float dy1, float dx2, float dy2, float dx, float dy) {
        add("c", dx1, dy1, dx2, dy2, dx, dy);
    }

    /** close */
    public void b() {
        add("Z");
    }
}
