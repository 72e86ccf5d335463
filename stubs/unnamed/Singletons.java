// Stand-in for Compose's structural-equality mutation policy (with other merged singletons: Alignment.TopStart).
package unnamed;

import java.util.Objects;

public final class Singletons {
    public static final Singletons structuralEquality = new Singletons();
    public static final Alignment topStart = new Alignment("topStart");

    public boolean equivalent(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
