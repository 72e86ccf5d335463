// Stand-in for a material-icons getter (the Add icon), and the plain vectors the stand-in getters build.
package unnamed;

public final class IconVectors {
    private static xd0 add;

    public static xd0 inlineIcon() {
        if (add == null) {
            add = square("Filled.Add");
        }
        return add;
    }

    /** A named 24 by 24 vector, drawn here as a filled square. */
    static xd0 square(String name) {
        wd0 builder = new wd0(name, 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
        r51 path = new r51(0);
        path.h(4.0F, 4.0F);
        path.e(16.0F);
        path.m(16.0F);
        path.e(-16.0F);
        path.b();
        wd0.a(builder, path.d, new mp1(vo.b));
        return builder.b();
    }
}
