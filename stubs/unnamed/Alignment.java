// Stand-in for Compose's Alignment: where a container places its children.
package unnamed;

public class Alignment {
    public final String name;

    public Alignment(String name) {
        this.name = name;
    }
}
