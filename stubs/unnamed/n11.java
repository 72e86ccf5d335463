// Stand-in for the material-icons cache of the work icon (minified as n11.c).
package unnamed;

public final class n11 {
    public static xd0 c;
}
