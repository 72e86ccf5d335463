// Stand-in for Material's ColorScheme (minified as zo): here only its error colour, s.
package unnamed;

public final class zo {
    public final long s;

    public zo(long error) {
        this.s = error;
    }
}
