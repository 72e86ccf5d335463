// Stand-in for Compose's FillElement: the fillMaxWidth and fillMaxSize modifiers.
package androidx.compose.foundation.layout;

import unnamed.Modifier;

public final class FillElement extends Modifier {

    public FillElement(String direction) {
        super(null, direction);
    }
}
