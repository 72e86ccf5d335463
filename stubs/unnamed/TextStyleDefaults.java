// Stand-in for Compose's TextStyle.Default.
package unnamed;

public final class TextStyleDefaults {
    public static final TextStyleDefaults DEFAULT = new TextStyleDefaults();
}
