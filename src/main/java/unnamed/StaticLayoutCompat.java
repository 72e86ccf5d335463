package unnamed;

import android.text.StaticLayout;

public abstract class StaticLayoutCompat {

    /**
     * Passes the include-pad flag unchanged to the builder.
     */
    public static final void setIncludePad(StaticLayout.Builder builder, boolean z) {
        builder.setIncludePad(z);
    }
}
