// Stand-in for Compose's mutableStateOf and remember { mutableStateOf(...) }.
package unnamed;

public final class States {

    public static MutableState mutableStateOf(Object value, Singletons policy) {
        return new MutableState(value, policy);
    }

    /** The state kept in the composer's next slot, made with initial on the first pass. */
    public static MutableState remember(Composer composer, Object initial) {
        Object state = composer.rememberedValue();
        if (state == Composers.EMPTY) {
            state = new MutableState(initial);
            composer.updateRememberedValue(state);
        }
        return (MutableState) state;
    }
}
