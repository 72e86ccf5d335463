/*
 * Holds ComposableLambda instances created once when the class loads and shared by every
 * composition, each wrapping a ResourceContent or ActionButtonContent under a fixed key.
 */
package unnamed;

/** The create-issue form's fixed labels, made once, and rememberComposableLambda. */
public final class ComposableSingletons {
    /**
     * Built once at class load; every create-issue form reuses this same instance.
     */
    public static final ComposableLambda titleLabel = new ComposableLambda(-1268454212, new ResourceContent(18), false);
    public static final ComposableLambda titlePlaceholder = new ComposableLambda(-1842735781, new ResourceContent(19), false);
    public static final ComposableLambda descriptionLabel = new ComposableLambda(1881961474, new ResourceContent(20), false);
    /** The "summary" field holds the story points. */
    public static final ComposableLambda summaryLabel = new ComposableLambda(-708214337, new ResourceContent(22), false);
    public static final ComposableLambda detailsLabel = new ComposableLambda(1006648096, new ResourceContent(24), false);
    public static final ComposableLambda newLabelLabel = new ComposableLambda(-1570312863, new ResourceContent(25), false);
    public static final ComposableLambda addLabelButtonContent = new ComposableLambda(405618528, new ActionButtonContent(1), false);

    /**
     * Unlike the shared labels, this makes a fresh ComposableLambda on every call, with the given
     * key and block and the third argument set to true.
     */
    public static ComposableLambda rememberComposableLambda(int key, Object block, Composer composer) {
        return new ComposableLambda(key, block, true);
    }
}
