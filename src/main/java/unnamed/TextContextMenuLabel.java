/*
 * Returns the platform label for a text context menu action, chosen by index (1 cut, 2 copy, 3
 * paste, 4 select all), read as a String from the current Context's resources.
 */
package unnamed;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class TextContextMenuLabel extends Lambda implements Function2 {

    public final int index;

    public TextContextMenuLabel(int i) {
        super(2);
        this.index = i;
    }

    @Override
    public final Object invoke(Object a0, Object a1) {
        Composer composer = (Composer) a0;
        // The resource lookup runs inside a replaceable group that is closed just before the
        // string is returned.
        composer.startReplaceableGroup(-1451087197);

        int stringId;

        switch (this.index) {
            case 4: 
                stringId = android.R.string.selectAll;
                break;

            case 3: 
                stringId = android.R.string.paste;

                break;

            case 2: 
                stringId = android.R.string.copy;

                break;

            case 1: 
                stringId = android.R.string.cut;

                break;

            default: 
                // Any other index throws a NullPointerException, because throw null has no
                // exception object, and this happens before the group is closed.
                throw null;
        }

        composer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration());
        String stringResource = ((Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext())).getResources().getString(stringId);

        composer.endReplaceableGroup(false);

        return stringResource;
    }
}
