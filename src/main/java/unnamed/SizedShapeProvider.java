/*
 * Supplies a size packed in a long, a density and a shape.
 */
package unnamed;

public interface SizedShapeProvider {

    long getSize();

    float getDensity();

    Shape getShape();
}
