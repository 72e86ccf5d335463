// Stand-in for Material's LocalColorScheme (minified as ap.a).
package unnamed;

public final class ap {
    /** Defaults to a scheme whose error colour is red. */
    public static final CompositionLocal a = new CompositionLocal(new zo(0xFFFF0000L << 32));
}
