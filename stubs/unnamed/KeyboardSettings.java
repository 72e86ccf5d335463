// Stand-in for Compose's KeyboardOptions: its two packed values.
package unnamed;

public final class KeyboardSettings {
    public final int first;
    public final int second;

    public KeyboardSettings(int first, int second) {
        this.first = first;
        this.second = second;
    }
}
