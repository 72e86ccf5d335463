package unnamed;

/** Shared pieces: the highlight paint of a text field. */
public final class Components {

    public static Requester createRequester() {
        return new Requester();
    }
}
