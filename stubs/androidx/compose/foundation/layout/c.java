// Stand-in for Compose's SizeKt (minified as c): fillMaxWidth (a), fillMaxSize (b), height (c),
// size (h) and width (l).
package androidx.compose.foundation.layout;

import unnamed.EmptyModifier;
import unnamed.Modifier;

public final class c {
    public static final FillElement a = new FillElement("fillMaxWidth");
    public static final FillElement b = new FillElement("fillMaxSize");

    public static Modifier c(Modifier modifier, float height) {
        return new Modifier(modifier, "height " + height);
    }

    public static Modifier h(Modifier modifier, float size) {
        return new Modifier(modifier, "size " + size);
    }

    public static Modifier l(float width) {
        return new Modifier(EmptyModifier.INSTANCE, "width " + width);
    }
}
