// Stand-in for Compose's local text style: a default style and its flags.
package unnamed;

public final class TextStyleHolder {
    public final TextStyleDefaults style;
    public final int flags;

    public TextStyleHolder(TextStyleDefaults style, int flags) {
        this.style = style;
        this.flags = flags;
    }
}
