// Stand-in for Compose's layout nodes: one recorded widget or container of a composition pass.
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Kinds: root, layout (until its measure policy names it), column, row, box, flow, list, drawer,
 * text, textfield, button, icon, spinner, spacer.
 */
public final class Node {
    public String kind;
    /** A text's string, an icon's description or vector name. */
    public String text;
    /** A text field's value. */
    public Object value;
    public boolean enabled = true;
    public Function1 onValueChange;
    public Function0 onClick;
    public Modifier modifier;
    public final List<Node> children = new ArrayList<>();
    private Node parent;

    public Node(String kind) {
        this.kind = kind;
    }

    void add(Node child) {
        child.parent = this;
        children.add(child);
    }

    /** The first node showing text, or the button or text field holding it; null when none. */
    public Node find(String text) {
        if (text.equals(this.text)) {
            for (Node n = this; n != null; n = n.parent) {
                if (n.kind.equals("button") || n.kind.equals("textfield")) {
                    return n;
                }
            }
            return this;
        }
        for (Node child : children) {
            Node found = child.find(text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A tap: runs the click callback of an enabled button. */
    public void click() {
        if (enabled && onClick != null) {
            onClick.invoke();
        }
    }

    /** Typing s at the end of a text field's value. */
    public void type(String s) {
        onValueChange.invoke(value + s);
    }

    /** The texts of this node and its children in order, e.g. for a button's label. */
    public String texts() {
        StringBuilder out = new StringBuilder();
        collect(out, true);
        return out.toString();
    }

    private void collect(StringBuilder out, boolean withIcons) {
        if (text != null && (withIcons || !kind.equals("icon"))) {
            out.append(out.length() == 0 ? "" : " ").append(text);
        }
        for (Node child : children) {
            child.collect(out, withIcons);
        }
    }

    /** The label a button or a text field shows: its texts, or the icon's word (Filled.Delete: Delete) when it has no text. */
    String label() {
        StringBuilder out = new StringBuilder();
        collect(out, false);
        String icon = texts();
        return out.length() > 0 ? out.toString() : icon.substring(icon.lastIndexOf('.') + 1);
    }

    /** The tree as indented lines: kind, text, value, and "(disabled)". */
    public String dump() {
        StringBuilder out = new StringBuilder();
        dump(out, "");
        return out.toString();
    }

    private void dump(StringBuilder out, String indent) {
        out.append(indent).append(kind);
        if (text != null) {
            out.append(' ').append(text);
        }
        if (value != null) {
            out.append(" [").append(value).append(']');
        }
        if (!enabled) {
            out.append(" (disabled)");
        }
        out.append('\n');
        for (Node child : children) {
            child.dump(out, indent + "  ");
        }
    }
}
