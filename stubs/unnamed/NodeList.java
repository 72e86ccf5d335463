// Stand-in for a node of Compose's applier: its children.
package unnamed;

import java.util.List;

public final class NodeList {
    public final List<Object> children;

    public NodeList(List<Object> children) {
        this.children = children;
    }

    public void removeItems(int index, int count) {
        children.subList(index, index + count).clear();
    }
}
