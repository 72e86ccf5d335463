package unnamed;

/** Maps one float value to another. */
public interface FloatFunction {
    float transform(float value);
}
