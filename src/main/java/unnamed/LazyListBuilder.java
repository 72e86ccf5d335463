/*
 * Fills a lazy list from one of three lists in a UiState, picked by index: 0 for projects, 1 for
 * projectIssues, any other value for searchSuggestions. Each case builds a key adapter, a
 * content-type adapter and a row-content lambda over the chosen list, then registers one item per
 * element with scope.items.
 */
package unnamed;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LazyListBuilder implements Function1 {
	public final int index;
	public final UiState data;
	public final SessionViewModel handler;

	public LazyListBuilder(int index, SessionViewModel handler, UiState data) {
		this.index = index;
		this.data = data;
		this.handler = handler;
	}

	@Override
	public final Object invoke(Object arg1) {
		int index = this.index;
		Unit unit = Unit.INSTANCE;
		SessionViewModel handler = this.handler;
		UiState data = this.data;
		LazyListScope scope = (LazyListScope) arg1;
		// Any index other than 0 or 1, including negatives, falls to the searchSuggestions case.
		switch (index) {
			case 0: {
				List projects = data.projects;
				ItemKeyLambda keyLambda = new ItemKeyLambda(2);
				// The item count is read once here, and an empty list registers zero items.
				int size = projects.size();
				ItemKeyAdapter key = new ItemKeyAdapter(keyLambda, 27, projects);
				ContentTypeAdapter contentType = new ContentTypeAdapter(9, projects);
				ItemContentLambda content = new ItemContentLambda(projects, handler, 1);
				// All three cases share the same composable key, -632812321, and differ only in their list
				// and adapters.
				scope.items(size, key, contentType, new ComposableLambda(-632812321, content, true));
				return unit;
			}
			case 1: {
				List projectIssues = data.projectIssues;
				ItemKeyLambda keyLambda = new ItemKeyLambda(5);
				int size = projectIssues.size();
				ItemKeyAdapter key = new ItemKeyAdapter(keyLambda, 26, projectIssues);
				ContentTypeAdapter contentType = new ContentTypeAdapter(8, projectIssues);
				// Unlike the other cases, the issue rows also receive the whole UiState along with
				// the list and handler.
				StateItemContent content = new StateItemContent(projectIssues, data, handler, 2);
				scope.items(size, key, contentType, new ComposableLambda(-632812321, content, true));
				return unit;
			}
			default: {
				List searchSuggestions = data.searchSuggestions;
				ItemKeyLambda keyLambda = new ItemKeyLambda(0);
				int size = searchSuggestions.size();
				ItemKeyAdapter key = new ItemKeyAdapter(keyLambda, 28, searchSuggestions);
				ContentTypeAdapter contentType = new ContentTypeAdapter(10, searchSuggestions);
				ItemContentLambda content = new ItemContentLambda(searchSuggestions, handler, 2);
				scope.items(size, key, contentType, new ComposableLambda(-632812321, content, true));
				return unit;
			}
		}
	}
}
