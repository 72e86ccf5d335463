// Stand-in for Compose's LazyItemScope: the scope of a lazy list item's content.
package unnamed;

public final class LazyItemScope {
    public static final LazyItemScope INSTANCE = new LazyItemScope();
}
