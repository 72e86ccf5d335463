// Stand-in for Material's TextField: emits a text field node holding its value, its change callback
// its leading icon and its label (and, while the value is empty, its placeholder).
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextFieldKt {

    /** Bit 3 of defaults set: enabled takes its default, true. */
    public static void TextField(String value, Function1 onValueChange, Modifier modifier, boolean enabled,
            Object textStyle, Function2 label, Function2 placeholder, Object leadingIcon, Object trailingIcon,
            KeyboardSettings keyboardOptions, Object keyboardActions, boolean singleLine, int maxLines, int minLines,
            Object visualTransformation, Object interactionSource, Composer composer, int changed, int changed1,
            int defaults) {
        // trailingIcon, singleLine, maxLines and the keyboard settings are ignored here;
        // Material's TextField shows the trailing icon and honours the rest.
        Node node = new Node("textfield");
        node.value = value;
        node.onValueChange = onValueChange;
        node.modifier = modifier;
        node.enabled = (defaults & 8) != 0 || enabled;
        composer.inside(node, () -> {
            if (leadingIcon != null) {
                ((Function2) leadingIcon).invoke(composer, 0);
            }
            if (label != null) {
                label.invoke(composer, 0);
            }
            if (placeholder != null && value.isEmpty()) {
                placeholder.invoke(composer, 0);
            }
        });
    }
}
