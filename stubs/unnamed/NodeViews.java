// Stand-in for Compose UI's Android rendering: shows a node tree as plain Android views.
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.WeakHashMap;


public final class NodeViews {
    /** Each context's text fields by position, reused across passes so focus and cursor survive. */
    private static final WeakHashMap<Context, ArrayList<EditText>> fields = new WeakHashMap<>();

    /**
     * Modifiers play no part here: padding, size, weight and the like never reach the views.
     */
    public static View render(Context context, Node root) {
        ArrayList<EditText> kept = fields.get(context);
        if (kept == null) {
            kept = new ArrayList<>();
            fields.put(context, kept);
        }
        int[] next = {0};
        return view(context, root, kept, next);
    }

    private static View view(Context context, Node node, ArrayList<EditText> kept, int[] next) {
        switch (node.kind) {
            case "text": {
                TextView text = new TextView(context);
                text.setText(node.text);
                return text;
            }
            case "textfield":
                return field(context, node, kept, next[0]++);
            case "button": {
                Button button = new Button(context);
                button.setText(node.label());
                button.setEnabled(node.enabled);
                button.setOnClickListener(v -> node.click());
                return button;
            }
            case "spinner":
                return new ProgressBar(context);
            case "icon": {
                View square = new View(context);
                square.setBackgroundColor(Color.DKGRAY);
                square.setContentDescription(node.text);
                // This is 24 pixels, where a Material icon is 24 dp.
                square.setLayoutParams(new LinearLayout.LayoutParams(24, 24));
                return square;
            }
            case "spacer": {
                View space = new View(context);
                // A spacer gets a fixed 8-pixel minimum here, where a Compose Spacer takes its
                // size from its modifier only.
                space.setMinimumHeight(8);
                space.setMinimumWidth(8);
                return space;
            }
            default: {
                LinearLayout layout = new LinearLayout(context);
                boolean row = node.kind.equals("row") || node.kind.equals("flow");
                // A box lays its children out downwards here, where Compose's Box draws them over
                // one another.
                layout.setOrientation(row ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
                for (Node child : node.children) {
                    layout.addView(view(context, child, kept, next));
                }
                if (!node.kind.equals("list")) {
                    return layout;
                }
                ScrollView scroll = new ScrollView(context);
                scroll.addView(layout);
                return scroll;
            }
        }
    }

    /** The n-th text field, its text set only when it differs so the cursor stays. */
    private static EditText field(Context context, Node node, ArrayList<EditText> kept, int n) {
        EditText edit;
        if (n < kept.size()) {
            edit = kept.get(n);
            if (edit.getParent() != null) {
                ((ViewGroup) edit.getParent()).removeView(edit);
            }
        } else {
            edit = new EditText(context);
            EditText watched = edit;
            edit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    Node current = (Node) watched.getTag();
                    if (!s.toString().equals(current.value)) {
                        current.value = s.toString();
                        current.onValueChange.invoke(s.toString());
                    }
                }
            });
            kept.add(edit);
        }
        edit.setTag(node);
        if (!edit.getText().toString().equals(node.value)) {
            edit.setText((String) node.value);
        }
        edit.setHint(node.label());
        // A leading icon shows as a small solid square before the text.
        ColorDrawable icon = null;
        if (!node.children.isEmpty() && node.children.get(0).kind.equals("icon")) {
            icon = new ColorDrawable(Color.DKGRAY);
            icon.setBounds(0, 0, 24, 24);
        }
        edit.setCompoundDrawables(icon, null, null, null);
        edit.setEnabled(node.enabled);
        return edit;
    }
}
