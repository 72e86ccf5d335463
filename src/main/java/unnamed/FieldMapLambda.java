/*
 * Turns an edited field value into a single-entry map and hands it to the session view model,
 * choosing the field by id. Ids 0 to 5 call updateField with a display label and a key. Ids 6 and
 * 7 call performAction with "edit" or "assign". Any other id ignores the value apart from a cast
 * and triggers refresh. Blank priority and assignee strings become null entries, and story points
 * are parsed to an Integer or null. Collections.singletonMap accepts a null value, so those
 * entries keep their key with a null value.
 */
package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class FieldMapLambda implements Function1 {
    public final int id;
    public final SessionViewModel updater;

    public FieldMapLambda(SessionViewModel sessionViewModel, int i) {
        this.id = i;
        this.updater = sessionViewModel;
    }

    @Override
    public Object invoke(Object object) {
        switch (this.id) {
            case 0:
                final List components = (List) object;
                // Each case null-checks its argument before use, so a null input throws before the
                // view model is touched.
                components.getClass();
                updater.updateField("Components", Collections.singletonMap("components", components));
                return Unit.INSTANCE;
            case 1:
                final String type = (String) object;
                type.getClass();
                updater.updateField("Type", Collections.singletonMap("type", type));
                return Unit.INSTANCE;
            case 2:
                String priority = (String) object;
                priority.getClass();
                // A blank string such as "  " maps to null, while "High" is sent as is.
                Object o = Collections.singletonMap("priority", !StringsKt.isBlank(priority) ? priority : null);
                o.getClass();
                updater.updateField("Priority", (Map) o);
                return Unit.INSTANCE;
            case 3:
                final String assignee = (String) object;
                assignee.getClass();
                // Same blank-to-null rule as priority, stored under "assignee_id".
                final Object obj = Collections.singletonMap("assignee_id", !StringsKt.isBlank(assignee) ? assignee : null);
                obj.getClass();
                updater.updateField("Assignee", (Map) obj);
                return Unit.INSTANCE;
            case 4:
                final String points = (String) object;
                points.getClass();
                // toIntOrNull turns "5" into 5, and "abc" or "" into null, so an unparsable entry
                // still sends the key with a null value.
                final Map singletonMap = Collections.singletonMap("story_points", StringsKt.toIntOrNull(points));
                singletonMap.getClass();
                updater.updateField("Points", singletonMap);
                return Unit.INSTANCE;
            case 5:
                final List labels = (List) object;
                labels.getClass();
                // The list is placed into the map by reference under "labels".
                Map singletonMap2 = Collections.singletonMap("labels", labels);
                singletonMap2.getClass();
                updater.updateField("Labels", singletonMap2);
                return Unit.INSTANCE;
            case 6:
                final String priority2 = (String) object;
                priority2.getClass();
                final Map singletonMap3 = Collections.singletonMap("priority", !StringsKt.isBlank(priority2) ? priority2 : null);
                singletonMap3.getClass();
                // Same blank-to-null priority mapping as id 2, but sent through the "edit" action
                // instead of a field update.
                updater.performAction("edit", (Map) singletonMap3);
                return Unit.INSTANCE;
            case 7:
                final String assignee2 = (String) object;
                assignee2.getClass();
                // Sent as an "assign" action, with a blank assignee cleared to null.
                updater.performAction("assign", Collections.singletonMap("assignee_id", !StringsKt.isBlank(assignee2) ? assignee2 : null));
                return Unit.INSTANCE;
            default:
                ((ActionHandler) object).getClass();
                // The argument only has to be an ActionHandler; its content is not used before
                // refresh runs.
                updater.refresh();
                return Unit.INSTANCE;
        }
    }
}
