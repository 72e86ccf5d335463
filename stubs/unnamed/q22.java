// Stand-in for Compose's PathFillType constants (minified as q22): a is NonZero.
package unnamed;

public final class q22 {
    public static final int a = 0;
}
