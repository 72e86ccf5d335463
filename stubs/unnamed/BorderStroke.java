// Stand-in for Compose's BorderStroke.
package unnamed;

public final class BorderStroke {
}
