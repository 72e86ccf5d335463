// Stand-in for Compose's AnimationSpec: turns into a vectorized spec through a converter.
package unnamed;

public interface AnimationSpec {
    VectorizedSpec apply(Converter converter);
}
