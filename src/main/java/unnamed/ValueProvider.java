/*
 * Contract for counting, reading and dismissing a map of values; getCallback defaults to null, so
 * implementers need not override it.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

import java.util.Map;

public interface ValueProvider {

    int count();
    int size();
    Map getValues();
    void dismiss();

    default Function1 getCallback() {
        return null;
    }
}
