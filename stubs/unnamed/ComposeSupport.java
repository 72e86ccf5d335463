// Stand-in for Compose's CrossAxisAlignment base class, merged with androidx.collection's DELETED marker.
package unnamed;

public abstract class ComposeSupport {
    public static final Object DELETED = new Object();

    public abstract int calculateAlignment(int size, LayoutDirection layoutDirection);
}
