// Stand-in for the material-icons cache of the back arrow (minified as t1.k).
package unnamed;

public final class t1 {
    public static xd0 k;
}
