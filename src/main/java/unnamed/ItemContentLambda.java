/*
 * Row content for the lazy lists. The list calls invoke with a row position, the item at that
 * position is cast according to index, and one button is drawn whose tap goes to target. For
 * indices 0 to 3 target is the SessionViewModel; for any other index it is a Function1 that
 * receives the item.
 */
package unnamed;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

/**
 * A lazy list's row, one button each: 0 a notification ("• " while unread), 1 a project, 2 a
 * suggestion and 3 a search result (an issue), any other index an issue key passed to target.
 */
public final class ItemContentLambda implements Function4 {
    public final List items;
    public final Object target;
    public final int index;

    public ItemContentLambda(List items, Object target, int index) {
        this.items = items;
        this.target = target;
        this.index = index;
    }

    @Override
    public Object invoke(Object scope, Object position, Object composer, Object changed) {
        // The position arrives boxed and indexes items directly, so items must be the same list
        // that the row count and keys came from.
        Object item = items.get((Integer) position);
        Composer c = (Composer) composer;
        switch (index) {
            case 0: {
                AppNotification notification = (AppNotification) item;
                // A read notification has no prefix and an unread one starts with "• "; the actor
                // name, a space and the summary follow.
                String text = (notification.read ? "" : "• ") + notification.actorName + " " + notification.summary;
                TaskFormComponents.button(text, true, c,
                        TaskFormComponents.on(() -> ((SessionViewModel) target).openNotification(notification)));
                return Unit.INSTANCE;
            }
            case 1: {
                Project project = (Project) item;
                TaskFormComponents.button(project.key + "  " + project.name, true, c,
                        TaskFormComponents.on(() -> ((SessionViewModel) target).openProject(project)));
                return Unit.INSTANCE;
            }
            case 2:
            // Suggestions and search results are both Issues and share this branch, opening the
            // issue by key.
            case 3: {
                Issue issue = (Issue) item;
                TaskFormComponents.button(issue.key + "  " + issue.summary, true, c,
                        TaskFormComponents.on(() -> ((SessionViewModel) target).openIssue(issue.key)));
                return Unit.INSTANCE;
            }
            default:
                TaskFormComponents.button(item, true, c, () -> ((Function1) target).invoke(item));
                return Unit.INSTANCE;
        }
    }
}
