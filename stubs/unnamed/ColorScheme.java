// Stand-in for Material's ColorScheme: here only its error colour.
package unnamed;

public final class ColorScheme {
    private final long error;

    public ColorScheme(long error) {
        this.error = error;
    }

    public long getError() {
        return error;
    }
}
