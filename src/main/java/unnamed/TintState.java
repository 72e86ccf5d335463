/*
 * Mutable holder for a tint ColorStateList and a PorterDuff mode, with two boolean flags
 * alongside.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

public final class TintState {

    public ColorStateList tintList;
    public PorterDuff.Mode tintMode;
    public boolean hasTintMode;
    public boolean hasTint;
}
