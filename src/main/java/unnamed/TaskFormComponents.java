package unnamed;

import androidx.compose.foundation.layout.c;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/** The app's shared composables and the small numeric helpers the library code calls. */
public final class TaskFormComponents {

    /** A line of text. */
    public static void text(String text, Composer composer) {
        TextLabel.render(text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
    }

    /** A button whose content is a String, or a composable with or without a row scope. */
    public static void button(Object content, boolean enabled, Composer composer, Function0 onClick) {
        Function3 body = content instanceof String ? new FormatLabelContent(1, (String) content)
                : content instanceof Function3 ? (Function3) content : new ComposableLambda(0, content, true);
        ActionButtonKt.ActionButton(onClick, null, enabled, null, null, null, body, composer, 0, 0);
    }

    /** A section title. */
    public static void sectionHeader(String title, Composer composer, int changed) {
        text(title, composer);
    }

    /**
     * A picker: a button showing the current label opens the options, one button each; picking one
     * closes them and passes the option's key to onSelect.
     */
    public static void dropdownEditor(String currentLabel, List options, boolean enabled, Function1 onSelect,
            Composer composer, int changed) {
        composer.startReplaceableGroup(-1179140406);
        MutableState open = States.remember(composer, false);
        button(currentLabel + " ▾", enabled, composer, () -> {
            open.setValue(!(Boolean) open.getValue());
            return Unit.INSTANCE;
        });
        if ((Boolean) open.getValue()) {
            for (Object item : options) {
                BulkFailure option = (BulkFailure) item;
                button(option.label, enabled, composer, () -> {
                    open.setValue(false);
                    onSelect.invoke(option.key);
                    return Unit.INSTANCE;
                });
            }
        }
        composer.endReplaceableGroup(false);
    }

    /**
     * The editor of one custom field: a picker over its options, a picker over the people of
     * directory (id to name) for a user field, else a one-line text field labelled with its name.
     */
    public static void customFieldEditor(CustomField field, String value, Map directory, boolean enabled,
            Function1 onChange, Composer composer, int changed) {
        List<BulkFailure> options = new ArrayList<>();
        String current = value.isEmpty() ? "—" : value;
        if (!field.options.isEmpty()) {
            for (String option : field.options) {
                options.add(new BulkFailure(option, option));
            }
        } else if (field.fieldType.equals("user")) {
            for (Object entry : directory.entrySet()) {
                Map.Entry person = (Map.Entry) entry;
                options.add(new BulkFailure((String) person.getKey(), (String) person.getValue()));
            }
            if (directory.containsKey(value)) {
                current = (String) directory.get(value);
            }
        } else {
            Function2 label = (labelComposer, labelChanged) -> {
                text(field.name, (Composer) labelComposer);
                return Unit.INSTANCE;
            };
            TextFieldKt.TextField(value, onChange, c.a, enabled, null, label, null, null, null, null, null, true, 1, 1,
                    null, null, composer, 0, 0, 0);
            return;
        }
        dropdownEditor(current, options, enabled, onChange, composer, 0);
    }

    /** A section of a lazy list: its title, then a row per issue or the empty text. */
    public static void searchResultList(LazyListScope scope, String title, List issues, String emptyText,
            SessionViewModel viewModel) {
        scope.item(title, new FormatLabelContent(1, title));
        if (issues.isEmpty()) {
            scope.item(title + emptyText, new FormatLabelContent(1, emptyText));
        } else {
            scope.items(issues.size(), new ItemKeyAdapter(new ItemKeyLambda(3), 29, issues),
                    new ContentTypeAdapter(11, issues),
                    new ComposableLambda(-632812321, new ItemContentLambda(issues, viewModel, 3), true));
        }
    }

    /** Two floats in one long: a in the high half, b in the low half. */
    public static long packFloats(float a, float b) {
        return ((long) Float.floatToRawIntBits(a) << 32) | (Float.floatToRawIntBits(b) & 0xFFFFFFFFL);
    }

    /** One decimal place: 4 gives "4.0", 2.25 gives "2.3". */
    public static String formatFloat(float value) {
        return String.valueOf(Math.round(value * 10f) / 10f);
    }

    /** The index of value among the first size keys, or its insertion point as ~index. */
    public static int binarySearch(int size, int value, int[] keys) {
        return Arrays.binarySearch(keys, 0, size, value);
    }

    /** A colour from its ARGB bits, in the packed form the library uses. */
    public static long toColor(long argb) {
        return (argb & 0xFFFFFFFFL) << 32;
    }
}
