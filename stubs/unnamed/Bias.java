// Stand-in for Compose's Alignment.Horizontal: places an item of one width in a space.
package unnamed;

public interface Bias {
    int align(int size, int space, LayoutDirection layoutDirection);
}
