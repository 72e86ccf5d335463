// Stand-in for Compose's MeasurePolicy: here only the kind of container it lays out.
package unnamed;

public class MeasurePolicy {
    public final String kind;

    public MeasurePolicy(String kind) {
        this.kind = kind;
    }
}
