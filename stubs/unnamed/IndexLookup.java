// Stand-in for Compose's lazy-layout key-to-index map.
package unnamed;

public interface IndexLookup {
    int indexOf(Object key);
}
