// Stand-in for Compose's Arrangement: how a row or column spaces its children.
package unnamed;

public class Arrangement {
    public final String name;

    public Arrangement(String name) {
        this.name = name;
    }
}
