/*
 * Two ComposableLambda instances built once at class load and shared, each wrapping a
 * ResourceContent under a fixed key.
 */
package unnamed;

/** The contents of the create buttons: "Create" (projects) and "Create issue". */
public final class Lambdas {
    public static final ComposableLambda first = new ComposableLambda(-1496262040, new ResourceContent(9), false);
    public static final ComposableLambda second = new ComposableLambda(1326593511, new ResourceContent(27), false);
}
