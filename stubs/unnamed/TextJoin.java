// Stand-in for an R8 string-concatenation outline.
package unnamed;

public final class TextJoin {

    public static String join(String a, String separator, String b) {
        return a + separator + b;
    }
}
