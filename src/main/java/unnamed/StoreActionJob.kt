/*
 * Runs one backend call chosen by an integer mode with the job's query string, then merges the
 * result into the view model's shared uiState. Every state change goes through update, which
 * retries until its compare-and-set wins, so concurrent jobs each build on the latest state
 * instead of overwriting one another. Every failure handler rethrows cancellation first, then
 * reports the error, resets a loading flag or records an error message. Issue-tab and suggestion
 * results are applied only while the screen still shows the same issue key or search text.
 */
package unnamed

import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope

/** Runs one of the view model's backend calls, picked by [mode], and folds the result into its state. */
internal class StoreActionJob(
    val mode: Int,
    private val viewModel: SessionViewModel,
    private val query: String,
) {
    /**
     * Reads the current state, builds the next one and commits it only if no other writer changed
     * the state in between; otherwise it loops with the fresh value, so transform may run more
     * than once and must have no side effects.
     */
    private fun update(transform: (UiState) -> UiState) {
        while (true) {
            val current = viewModel.uiState.value
            if (viewModel.uiState.compareAndSet(current, transform(current))) {
                return
            }
        }
    }

    suspend operator fun invoke(scope: CoroutineScope) {
        when (mode) {
            0 -> {
                val api = viewModel.api
                val prefs = api.session
                // Trimmed so " host " is stored as "host"; a blank query keeps whatever base URL
                // is already stored.
                query.trim().let { clean ->
                    if (clean.isNotBlank()) prefs.setBaseUrl(clean)
                }
                // Runs before the call, so getCurrentUser is made with dev_mode set and no
                // bearer_token in preferences.
                prefs.preferences.edit().remove("bearer_token").putBoolean("dev_mode", true).apply()
                val result = runCatching { api.getCurrentUser() }
                result.onSuccess { user ->
                    update { it.copy(authed = true, busy = false, user = user, cachedName = user.name, cachedOrg = user.org, baseUrl = api.baseUrl) }
                    // Called after the state already shows authed and the user, so onSignedIn sees
                    // them.
                    viewModel.onSignedIn()
                }
                result.onFailure { error ->
                    // A cancelled call (the screen is left) is no failed connect: it goes on, and nothing is cleared.
                    if (error is CancellationException) throw error
                    // Keep the configured backend address across the reset
                    val baseUrl = prefs.preferences.getString("base_url", "") ?: ""
                    // Wipes every preference, including dev_mode and any token, which leaves no
                    // dev-mode sign-in behind.
                    prefs.preferences.edit().clear().apply()
                    if (baseUrl.isNotBlank()) api.session.setBaseUrl(baseUrl)
                    update { it.copy(busy = false, error = "Dev-auth connect failed: ${error.message}") }
                }
            }
            1 -> {
                runCatching { viewModel.api.deleteFilter(query) }
                    .onSuccess {
                        update { it.copy(notice = "Filter deleted") }
                        // The list is reloaded only after a successful delete; on failure it is
                        // left as it was.
                        viewModel.refreshFilters()
                    }
                    .onFailure { if (it is CancellationException) throw it else viewModel.reportError(it) }
            }
            2 -> {
                runCatching { viewModel.api.getBacklog(query) }
                    .onSuccess { items ->
                        update { it.copy(backlog = items, backlogLoading = false) }
                    }
                    .onFailure { error ->
                        if (error is CancellationException) throw error
                        // backlogLoading ends false on success and on failure alike.
                        update { it.copy(backlogLoading = false) }
                        viewModel.reportError(error)
                    }
            }
            3 -> {
                // Modes 3 to 6 each load one part of the open issue; a reply is kept only if that
                // issue is still open, so a slow reply for an issue the user has left never lands
                // on the next one. A failed call leaves the state unchanged.
                val result = runCatching { viewModel.api.getTransitions(query) }
                result.onSuccess { items ->
                    if (viewModel.uiState.value.openIssue?.key == query) {
                        update { it.copy(issueTransitions = items) }
                    }
                }
            }
            4 -> {
                val result = runCatching { viewModel.api.getComments(query) }
                result.onSuccess { items ->
                    if (viewModel.uiState.value.openIssue?.key == query) {
                        update { it.copy(issueComments = items) }
                    }
                }
            }
            5 -> {
                val result = runCatching { viewModel.api.getChecklists(query) }
                result.onSuccess { items ->
                    if (viewModel.uiState.value.openIssue?.key == query) {
                        update { it.copy(issueChecklists = items) }
                    }
                }
            }
            6 -> {
                val result = runCatching { viewModel.api.getHistory(query) }
                result.onSuccess { items ->
                    if (viewModel.uiState.value.openIssue?.key == query) {
                        update { it.copy(issueHistory = items) }
                    }
                }
            }
            7 -> {
                // Clears busy on both paths; mode 13 makes the same call but also clears error.
                runCatching { viewModel.api.search(query) }
                    .onSuccess { results -> update { it.copy(searchResults = results, busy = false) } }
                    .onFailure { error ->
                        if (error is CancellationException) throw error
                        update { it.copy(busy = false) }
                        viewModel.reportError(error)
                    }
            }
            8 -> {
                runCatching { viewModel.api.getTransitions(query) }
                    .onSuccess { transitions ->
                        update {
                            // Adds or replaces the entry for this key: a map with keys X and Y
                            // plus Y to a new list still has two entries, with Y's list replaced.
                            it.copy(cardTransitions = it.cardTransitions + (query to transitions))
                        }
                    }
                    .onFailure { if (it is CancellationException) throw it else viewModel.reportError(it) }
            }
            9 -> {
                // Unlike mode 12, this opens the issue whatever is shown now, clears busy and any
                // error, and calls rememberQuery only on success.
                runCatching { viewModel.api.getIssueDetail(query) }
                    .onSuccess { feed ->
                        update { it.copy(busy = false, error = null, openIssue = feed.issue, issueDetail = feed) }
                        viewModel.rememberQuery(query)
                    }
                    .onFailure { if (it is CancellationException) throw it else viewModel.reportError(it) }
            }
            10 -> {
                runCatching { viewModel.api.getSprintReport(query) }
                    .onSuccess { report ->
                        update { it.copy(sprintReport = report, sprintReportLoading = false) }
                    }
                    .onFailure { error ->
                        if (error is CancellationException) throw error
                        update { it.copy(sprintReportLoading = false) }
                        viewModel.reportError(error)
                    }
            }
            11 -> {
                // A failed board call is not reported and the previous board stays.
                runCatching { viewModel.api.getBoard(query) }
                    .onSuccess { report -> update { it.copy(board = report) } }
            }
            12 -> {
                // Refreshes an issue that is already open: the result is applied only if the same
                // key is still open, and busy and error are left untouched.
                val result = runCatching { viewModel.api.getIssueDetail(query) }
                result.onSuccess { detail ->
                    val current = viewModel.uiState.value.openIssue
                    if (current?.key == query) {
                        update { it.copy(openIssue = detail.issue, issueDetail = detail) }
                    }
                }
            }
            13 -> {
                runCatching { viewModel.api.search(query) }
                    .onSuccess { page ->
                        update { it.copy(busy = false, error = null, searchResults = page) }
                    }
                    .onFailure { if (it is CancellationException) throw it else viewModel.reportError(it) }
            }
            else -> {
                // Any mode outside 0 to 13 lands here. Suggestions are kept only if the trimmed
                // search text still equals query, e.g. query "bug" matches a box holding "bug "
                // but a reply that arrives after the user typed "bugs" is discarded.
                val result = runCatching { viewModel.api.suggest(query) }
                result.onSuccess { ideas ->
                    if (viewModel.uiState.value.searchQuery.trim() == query) {
                        update { it.copy(searchSuggestions = ideas) }
                    }
                }
            }
        }
    }
}
