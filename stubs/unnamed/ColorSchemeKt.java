// Stand-in for Material's LocalColorScheme.
package unnamed;

public final class ColorSchemeKt {
    /** Defaults to a scheme whose error colour is red. */
    private static final CompositionLocal LocalColorScheme = new CompositionLocal(new ColorScheme(0xFFFF0000L << 32));

    public static CompositionLocal getLocalColorScheme() {
        return LocalColorScheme;
    }
}
