// Stand-in for Compose's LocalDensity.
package unnamed;

public final class Locals {
    /**
     * This local defaults to density 1, where LocalDensity throws unless something provides it.
     */
    public static final CompositionLocal density = new CompositionLocal(new Density(1.0F));
}
