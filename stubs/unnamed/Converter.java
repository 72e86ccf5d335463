// Stand-in for Compose's TwoWayConverter, the to-vector half.
package unnamed;

import kotlin.jvm.functions.Function1;

public final class Converter {
    public final Function1 toVector;

    public Converter(Function1 toVector) {
        this.toVector = toVector;
    }
}
