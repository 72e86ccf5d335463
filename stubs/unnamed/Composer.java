// Stand-in for Compose's Composer: runs every composable on each pass, records a fresh node tree
// and keeps remembered values in keyed groups that outlive a pass.
package unnamed;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Objects;

public final class Composer {

    /** A keyed group: its remembered slots and its child groups, kept across passes. */
    static final class Group {
        final Object key;
        final ArrayList<Object> slots = new ArrayList<>();
        final ArrayList<Group> children = new ArrayList<>();

        Group(Object key) {
            this.key = key;
        }
    }

    /** Where a pass stands inside one open group. */
    private static final class Frame {
        final Group group;
        final boolean inserting;
        final int keyHash;
        final Node node;
        int slot;
        int child;

        Frame(Group group, boolean inserting, int keyHash, Node node) {
            this.group = group;
            this.inserting = inserting;
            this.keyHash = keyHash;
            this.node = node;
        }
    }

    /** True inside a group this pass created: its slots are being written for the first time. */
    public boolean inserting;
    public int compositeKeyHash;

    private final CompositionLocalMap locals;
    private final ArrayDeque<Frame> open = new ArrayDeque<>();
    private Frame frame;
    /** The node that widgets emit into. */
    Node node;

    Composer(CompositionLocalMap locals, Group root, Node rootNode) {
        this.locals = locals;
        this.node = rootNode;
        this.frame = new Frame(root, false, 0, rootNode);
    }

    /** Never: every pass runs every composable. */
    public boolean isSkipping() {
        // Compose's Composer returns true when no input of the group changed.
        return false;
    }

    /**
     * Empty here; Compose's skipToGroupEnd moves past the rest of the current group.
     */
    public void skipToGroupEnd() {
    }

    public void startReplaceableGroup(int key) {
        startGroup(key);
    }

    /** Opens the next child group with this key, or a new one; a group passed over falls out at the end. */
    void startGroup(Object key) {
        Group parent = frame.group;
        Group group = null;
        for (int i = frame.child; i < parent.children.size(); i++) {
            if (parent.children.get(i).key.equals(key)) {
                group = parent.children.remove(i);
                break;
            }
        }
        boolean fresh = group == null;
        if (fresh) {
            group = new Group(key);
        }
        parent.children.add(frame.child++, group);
        open.push(frame);
        frame = new Frame(group, fresh, compositeKeyHash, node);
        inserting = fresh;
        compositeKeyHash = Integer.rotateLeft(compositeKeyHash, 3) ^ key.hashCode();
    }

    /** Drops what this pass did not reach in the group, and closes the node it opened. */
    public void endReplaceableGroup(boolean isNode) {
        Group group = frame.group;
        group.slots.subList(frame.slot, group.slots.size()).clear();
        group.children.subList(frame.child, group.children.size()).clear();
        node = frame.node;
        compositeKeyHash = frame.keyHash;
        frame = open.pop();
        inserting = frame.inserting;
    }

    /** Opens a node group with a new layout node; its kind comes with the measure policy. */
    public void startReusableNode() {
        startGroup(125);
        Node layout = new Node("layout");
        node.add(layout);
        node = layout;
    }

    /**
     * Ignores the constructor; the layout node is added in startReusableNode, whereas Compose's
     * createNode builds it from the factory.
     */
    public void createNode(NodeConstructor constructor) {
    }

    public void useNode() {
    }

    /** The next slot of the group, or EMPTY past its end. */
    public Object rememberedValue() {
        ArrayList<Object> slots = frame.group.slots;
        if (frame.slot == slots.size()) {
            slots.add(Composers.EMPTY);
        }
        return slots.get(frame.slot++);
    }

    /** Writes the slot just read. */
    public void updateRememberedValue(Object value) {
        frame.group.slots.set(frame.slot - 1, value);
    }

    /** Compares with the next slot and keeps the new value there. */
    public boolean changed(Object value) {
        if (Objects.equals(rememberedValue(), value)) {
            return false;
        }
        updateRememberedValue(value);
        return true;
    }

    public boolean changed(int value) {
        return changed((Object) value);
    }

    public boolean changedInstance(Object value) {
        if (rememberedValue() == value) {
            return false;
        }
        updateRememberedValue(value);
        return true;
    }

    public CompositionLocalMap currentCompositionLocalScope() {
        return locals;
    }

    public Object consume(CompositionLocal local) {
        return locals.get(local);
    }

    /** Adds a widget's node to the current one. */
    Node emit(Node child) {
        node.add(child);
        return child;
    }

    /** Adds a container's node and composes its content inside it. */
    void inside(Node container, Runnable content) {
        emit(container);
        Node outer = node;
        node = container;
        try {
            content.run();
        } finally {
            node = outer;
        }
    }

    /** Closes the root group at the end of a pass. */
    void finish() {
        Group group = frame.group;
        group.slots.subList(frame.slot, group.slots.size()).clear();
        group.children.subList(frame.child, group.children.size()).clear();
    }
}
