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

    public Node(String kind) {
        this.kind = kind;
    }

    void add(Node child) {
        children.add(child);
    }

    /** A tap: runs the click callback of an enabled button. */
    public void click() {
        if (enabled && onClick != null) {
            onClick.invoke();
        }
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
}
