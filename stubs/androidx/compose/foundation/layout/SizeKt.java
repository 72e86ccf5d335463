// Stand-in for Compose's SizeKt: fillMaxWidth, fillMaxSize, height, size and width.
package androidx.compose.foundation.layout;

import unnamed.EmptyModifier;
import unnamed.Modifier;

public final class SizeKt {
    public static final FillElement FillWholeMaxWidth = new FillElement("fillMaxWidth");
    public static final FillElement FillWholeMaxSize = new FillElement("fillMaxSize");

    public static Modifier height(Modifier modifier, float height) {
        return new Modifier(modifier, "height " + height);
    }

    public static Modifier size(Modifier modifier, float size) {
        return new Modifier(modifier, "size " + size);
    }

    public static Modifier width(float width) {
        // Drops any earlier chain; Compose's width extends its receiver.
        return new Modifier(EmptyModifier.INSTANCE, "width " + width);
    }
}
