// Stand-in for Compose's mutableStateOf.
package unnamed;

public final class States {

    public static MutableState mutableStateOf(Object value, Singletons policy) {
        return new MutableState(value, policy);
    }
}
