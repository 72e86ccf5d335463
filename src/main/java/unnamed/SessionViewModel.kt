/*
 * Owns the app state as a single MutableStateFlow and runs every backend call as a coroutine in
 * scope; with the default SupervisorJob, one failed call does not cancel the rest. Public methods
 * usually set a flag in uiState, launch the call, fold the answer in on success, and clear the
 * flag and report on failure. Numbered loads go through job and write actions through boardAction.
 * At construction the stored session is checked, and once signed in, refresh loads everything
 * else. Callbacks run on scope's dispatcher unless a method says otherwise.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONObject

/**
 * Holds the app's state and runs every backend call in [scope]. Loads that fold one result into
 * the state go through StoreActionJob, board and planning actions through BoardActionCoroutine.
 */
class SessionViewModel(
    val api: ApiService,
    @JvmField val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default),
) {
    /**
     * The first state already carries the cached profile name and org, "" when none were saved, so
     * they can show before the server answers.
     */
    @JvmField
    val uiState: MutableStateFlow<UiState> = MutableStateFlow(
        UiState(9, api.baseUrl).copy(
            cachedName = api.session.preferences.getString("profile_name", "") ?: "",
            cachedOrg = api.session.preferences.getString("profile_org", "") ?: "",
        )
    )

    /** The last ten issue keys opened, newest first. */
    var recentKeys: List<String> = emptyList()
        /**
         * Only openIssue writes this list.
         */
        private set

    init {
        // Runs once, when the view model is built; the stored session decides whether the app
        // starts signed in.
        scope.launch {
            runCatching { api.getCurrentUser() }
                .onSuccess { user ->
                    uiState.update {
                        // The fresh name and org replace the cached ones in the state; the stored
                        // copies are left as they are.
                        it.copy(booting = false, authed = true, user = user, cachedName = user.name, cachedOrg = user.org)
                    }
                    onSignedIn()
                }
                .onFailure { error ->
                    // A stored token the server refuses has lapsed: it goes, and reportError says so.
                    if (error is NotAuthenticatedException && api.session.token().isNotBlank()) {
                        api.session.preferences.edit().remove("bearer_token").apply()
                        // reportError then swaps the whole state for the signed-out one.
                        return@onFailure reportError(error)
                    }
                    // Nobody signed in is no error: the sign-in screen shows.
                    val message = if (error is NotAuthenticatedException) null else error.message
                    uiState.update { it.copy(booting = false, error = message) }
                }
        }
    }

    /** Held by the open issue's history and detail refreshes. */
    private val refreshes = Mutex()

    /**
     * Every call launches its own coroutine, so jobs started together run concurrently and may
     * finish in any order; only modes 6 and 12 queue on the mutex. StoreActionJob receives the
     * view model and the query string.
     */
    private fun job(mode: Int, query: String) {
        scope.launch {
            // Those refreshes run one at a time, so an older answer never lands after a newer one.
            if (mode == 6 || mode == 12) refreshes.withLock { StoreActionJob(mode, this@SessionViewModel, query)(this) }
            else StoreActionJob(mode, this@SessionViewModel, query)(this)
        }
    }

    /**
     * Returns the launched Job, which moveCardTo waits on. Callers use action 0 for addLink, 1
     * createSprint, 2 moveIssue, 3 saveFilter, 4 setSprintState and 5 moveCardTo.
     */
    private fun boardAction(a: String, b: String, c: String?, action: Int) =
        scope.launch { BoardActionCoroutine(this@SessionViewModel, a, b, c, action)() }

    /**
     * Null while no issue is open; every issue action then returns without doing anything.
     */
    private fun openKey(): String? = uiState.value.openIssue?.key

    /**
     * A lapsed sign-in returns to the sign-in screen; any other failure shows its message, or its
     * name when it has none (a `!!` on a null argument).
     */
    fun reportError(error: Throwable) {
        // A lapsed sign-in replaces the entire state with a new UiState, dropping projects, open
        // items and flags alike. Any other error clears only busy, so callers reset their own
        // flags, such as savingField, before calling this.
        if (error is NotAuthenticatedException) {
            uiState.value = UiState(0, api.baseUrl)
        } else {
            uiState.update { it.copy(busy = false, error = error.message ?: error.toString()) }
        }
    }

    /** Clears the error and notice of the last action. */
    fun clearMessages() {
        uiState.update { it.copy(error = null, notice = null) }
    }

    /**
     * Shared by the startup check and signIn as the single point where signed-in loading begins.
     */
    fun onSignedIn() {
        refresh()
    }

    fun refresh() {
        // These loads are launched side by side and land in whatever order they finish.
        scope.launch {
            runCatching { api.getProjects() }
                .onSuccess { projects -> uiState.update { it.copy(projects = projects) } }
                .onFailure { reportError(it) }
        }
        scope.launch {
            // A failure here is dropped silently and leaves the earlier templates in place.
            runCatching { api.getTemplates() }.onSuccess { templates -> uiState.update { it.copy(templates = templates) } }
        }
        loadMyWork()
        loadNotifications()
        refreshFilters()
        // Does nothing when no project is open.
        reload(null)
        // Reloads the open issue through job 12 under the refresh mutex, only when an issue is
        // open.
        openKey()?.let { job(12, it) }
    }

    fun refreshFilters() {
        scope.launch {
            runCatching { api.getFilters() }
                .onSuccess { filters -> uiState.update { it.copy(savedFilters = filters) } }
                .onFailure { reportError(it) }
        }
    }

    /** Reloads the board and backlog of [projectKey], or of the open project. */
    fun reload(projectKey: String?) {
        // The explicit key wins over the open project's; with neither, nothing changes, not even
        // the loading flag.
        val key = projectKey ?: uiState.value.openProject?.key ?: return
        uiState.update { it.copy(backlogLoading = true) }
        // Job 11 is the one the BOARD view runs and job 2 the one BACKLOG runs, so this refreshes
        // both.
        job(11, key)
        job(2, key)
    }

    fun reloadLinks(issueKey: String) {
        // Job 12 also follows uploads, attachment deletes and link changes.
        job(12, issueKey)
    }

    /** Loads the transitions, comments, checklists and history of the issue just opened. */
    fun rememberQuery(issueKey: String) {
        // The range is inclusive, so modes 3, 4, 5 and 6 start; mode 6 takes the mutex.
        for (mode in 3..6) job(mode, issueKey)
    }

    /** Ends a card move: closes the card menu and reloads the board. */
    fun moveCard(projectKey: String?) {
        // The card menu closes even when no project is open; the board reload needs a key.
        uiState.update { it.copy(cardMenuKey = null, movingCardKey = null) }
        val key = projectKey ?: uiState.value.openProject?.key ?: return
        job(11, key)
    }

    /** Saves fields of the open issue; [label] names the change in the notice. */
    fun updateField(label: String, fields: Map<String, Any?>) {
        // The key is taken now, before the save starts.
        val key = openKey() ?: return
        uiState.update { it.copy(savingField = true) }
        scope.launch {
            runCatching { api.updateIssue(key, fields) }
                .onSuccess { issue ->
                    uiState.update { it.copy(savingField = false, openIssue = issue, notice = "$label updated") }
                    // Both refreshes take the mutex, so they run one after the other.
                    job(12, key)
                    job(6, key)
                }
                .onFailure { error ->
                    uiState.update { it.copy(savingField = false) }
                    reportError(error)
                }
        }
    }

    /** Runs a bulk operation over the selected issues. */
    fun performAction(op: String, payload: Map<String, Any?>) {
        // Selected keys may be held as any type, so they are turned into strings; with nothing
        // selected the method returns before any flag is set.
        val keys = uiState.value.selectedKeys.map { it.toString() }
        if (keys.isEmpty()) return
        uiState.update { it.copy(bulkBusy = true) }
        scope.launch {
            runCatching { api.bulkUpdate(keys, op, payload) }
                .onSuccess { result ->
                    val failed = if (result.failed.isEmpty()) "" else ", ${result.failed.size} failed"
                    // Success leaves select mode and empties the selection; on failure the
                    // selection stays for another try.
                    uiState.update {
                        it.copy(
                            bulkBusy = false, selectMode = false, selectedKeys = emptySet<String>(),
                            notice = "${result.succeeded.size} of ${result.total} updated$failed",
                        )
                    }
                    // Then reloads the open project's board and backlog.
                    reload(null)
                }
                .onFailure { error ->
                    uiState.update { it.copy(bulkBusy = false) }
                    reportError(error)
                }
        }
    }

    /**
     * Runs any suspending checklist change and applies the returned set only if the same issue is
     * still open, so an answer that arrives after closing or switching issues is dropped. The
     * create, add and delete methods below and ToggleChecklistTask all fit change.
     */
    fun toggleChecklistItem(issueKey: String, change: suspend () -> ChecklistSet) {
        scope.launch {
            runCatching { change() }
                .onSuccess { set -> if (openKey() == issueKey) uiState.update { it.copy(issueChecklists = set) } }
                .onFailure { reportError(it) }
        }
    }

    fun signIn(server: String, email: String, password: String) {
        uiState.update { it.copy(busy = true) }
        // A blank server keeps the stored address; a given one is trimmed and saved before signing
        // in, so it stays even if sign-in fails.
        if (server.isNotBlank()) api.session.setBaseUrl(server.trim())
        scope.launch {
            // Errors are shown directly rather than through reportError, so even a
            // NotAuthenticatedException shows its message, "Not signed in", instead of resetting
            // the state.
            runCatching { api.signIn(email, password) }
                .onSuccess { user ->
                    uiState.update {
                        it.copy(
                            authed = true, busy = false, error = null, user = user, cachedName = user.name,
                            cachedOrg = user.org, baseUrl = api.baseUrl,
                        )
                    }
                    onSignedIn()
                }
                .onFailure { error -> uiState.update { it.copy(busy = false, error = error.message) } }
        }
    }

    /** Connects in dev-auth mode, without a token. */
    fun connect(server: String) {
        // busy is set here, and job 0 receives the server text untrimmed.
        uiState.update { it.copy(busy = true) }
        job(0, server)
    }

    fun setTab(tab: AppTab) {
        uiState.update { it.copy(tab = tab) }
    }

    /** Creates a project; [onCreated] runs once it exists. */
    fun createProject(key: String, name: String, template: String, sampleData: Boolean, onCreated: () -> Unit) {
        uiState.update { it.copy(creatingProject = true) }
        scope.launch {
            runCatching { api.createProject(key, name, template, sampleData) }
                .onSuccess {
                    uiState.update { it.copy(creatingProject = false) }
                    // onCreated runs on scope's dispatcher, not the main thread, before the
                    // project list is fetched again.
                    onCreated()
                    // A failed list refresh is ignored; the project already exists.
                    runCatching { api.getProjects() }.onSuccess { projects -> uiState.update { it.copy(projects = projects) } }
                }
                .onFailure { error ->
                    uiState.update { it.copy(creatingProject = false) }
                    reportError(error)
                }
        }
    }

    fun openProject(project: Project) {
        // Every opening starts on BOARD, whatever view was last shown.
        uiState.update { it.copy(openProject = project, projectView = ProjectView.BOARD) }
        reload(project.key)
    }

    fun closeProject() {
        // Board and backlog data stay in the state until the next project's reload.
        uiState.update { it.copy(openProject = null, cardMenuKey = null) }
    }

    fun setProjectView(view: ProjectView) {
        // REPORTS searches this snapshot, so a backlog not yet loaded finds no active sprint.
        val state = uiState.value
        val key = state.openProject?.key ?: return
        uiState.update { it.copy(projectView = view) }
        when (view) {
            ProjectView.BOARD -> job(11, key)
            ProjectView.BACKLOG -> {
                uiState.update { it.copy(backlogLoading = true) }
                job(2, key)
            }
            ProjectView.ISSUES -> {
                uiState.update { it.copy(projectIssuesLoading = true) }
                scope.launch {
                    // ISSUES fetches directly instead of through job, and sets and clears its own
                    // loading flag.
                    runCatching { api.getProjectIssues(key) }
                        .onSuccess { issues -> uiState.update { it.copy(projectIssues = issues, projectIssuesLoading = false) } }
                        .onFailure { error ->
                            uiState.update { it.copy(projectIssuesLoading = false) }
                            reportError(error)
                        }
                }
            }
            ProjectView.REPORTS -> {
                // Takes the first sprint whose state equals "active"; with none, the report is
                // cleared and marked not loading.
                val active = state.backlog?.sprints?.firstOrNull { it.sprint.state == "active" }
                if (active == null) {
                    uiState.update { it.copy(sprintReport = null, sprintReportLoading = false) }
                } else {
                    openSprintReport(active.sprint.id)
                }
            }
        }
    }

    fun openSprintReport(sprintId: String) {
        // Also switches the view to REPORTS, so the report shows wherever this is called from.
        uiState.update { it.copy(sprintReportLoading = true, projectView = ProjectView.REPORTS) }
        job(10, sprintId)
    }

    fun createSprint(name: String, goal: String) {
        val key = uiState.value.openProject?.key ?: return
        uiState.update { it.copy(busy = true) }
        // Action 1 receives the project key, the name and the goal.
        boardAction(key, name, goal, 1)
    }

    /** Starts ("active") or completes ("closed") a sprint. */
    fun setSprintState(sprintId: String, state: String) {
        uiState.update { it.copy(busy = true) }
        // Unlike createSprint, this goes ahead with a null project key when no project is open.
        boardAction(sprintId, state, uiState.value.openProject?.key, 4)
    }

    /** Moves an issue into a sprint, or to the backlog when [sprintId] is null. */
    fun moveIssue(issueKey: String, sprintId: String?) {
        // Needs an open project; the Move picker's backlog choice arrives here as a null sprintId.
        val key = uiState.value.openProject?.key ?: return
        uiState.update { it.copy(busy = true) }
        boardAction(key, issueKey, sprintId, 2)
    }

    fun openCardMenu(issueKey: String) {
        uiState.update { it.copy(cardMenuKey = issueKey) }
        // Opens the menu at once and starts job 8 for that issue.
        job(8, issueKey)
    }

    fun moveCardTo(issueKey: String, transitionId: String) {
        // movingCardKey marks the card as moving until the completion handler clears it.
        uiState.update { it.copy(movingCardKey = issueKey) }
        // A refused move closes the card menu too, so Move is enabled again.
        boardAction(issueKey, transitionId, uiState.value.openProject?.key, 5)
            .invokeOnCompletion { uiState.update { it.copy(cardMenuKey = null, movingCardKey = null) } }
    }

    fun toggleSelectMode() {
        // Entering and leaving select mode both empty the selection.
        uiState.update { it.copy(selectMode = !it.selectMode, selectedKeys = emptySet<String>()) }
    }

    fun toggleSelected(key: String) {
        uiState.update {
            // Toggles membership: with {A-1}, toggling A-1 gives {} and toggling A-2 gives {A-1,
            // A-2}.
            val keys = it.selectedKeys.map { k -> k.toString() }.toSet()
            it.copy(selectedKeys = if (key in keys) keys - key else keys + key)
        }
    }

    fun loadMyWork() {
        // A failure clears the flag and nothing more: no error is shown and earlier results stay.
        uiState.update { it.copy(myWorkRefreshing = true) }
        scope.launch {
            runCatching { api.getMyWork() }
                .onSuccess { work -> uiState.update { it.copy(myWork = work, myWorkRefreshing = false) } }
                .onFailure { uiState.update { it.copy(myWorkRefreshing = false) } }
        }
    }

    /** Keeps the search text and asks for suggestions on it; a blank one clears them. */
    fun setQuery(query: String) {
        uiState.update { it.copy(searchQuery = query) }
        // The text is stored as typed while suggestions use the trimmed text, so "  bug " is
        // stored as it is and job 14 gets "bug"; whitespace alone clears the suggestions.
        if (query.isNotBlank()) job(14, query.trim()) else uiState.update { it.copy(searchSuggestions = emptyList<Any>()) }
    }

    fun search(tql: String) {
        uiState.update { it.copy(busy = true) }
        job(7, tql)
    }

    /** Runs a saved filter's query. */
    fun runFilter(tql: String) {
        uiState.update { it.copy(busy = true) }
        job(13, tql)
    }

    fun deleteFilter(id: String) {
        // Unlike search and saveFilter, this sets no busy flag.
        job(1, id)
    }

    fun saveFilter(name: String, tql: String) {
        uiState.update { it.copy(busy = true) }
        // Every filter saved here gets the share scope "private".
        boardAction(name, tql, "private", 3)
    }

    /** Hands the search results to [onBytes] as "csv" or "json" bytes. */
    fun exportResults(format: String, onBytes: (ByteArray) -> Unit) {
        clearMessages() // its buttons don't go through TaskFormComponents.on
        // With no results the export still has content: JSON gives [] and CSV gives only the
        // header row.
        val issues = uiState.value.searchResults?.items.orEmpty()
        // Any format other than "json" produces CSV.
        val text = if (format == "json") {
            JSONArray(issues.map {
                // A missing assignee is written as JSON null here but as an empty field in CSV.
                JSONObject().put("key", it.key).put("summary", it.summary).put("status", it.statusName)
                    .put("assignee", it.assigneeId ?: JSONObject.NULL)
            }).toString()
        } else {
            val rows = issues.map { listOf(it.key, it.summary, it.statusName, it.assigneeId.orEmpty()) }
            (listOf(listOf("key", "summary", "status", "assignee")) + rows)
                .joinToString("\n", postfix = "\n") { row -> row.joinToString(",") { "\"" + it.replace("\"", "\"\"") + "\"" } }
        }
        // Kotlin's toByteArray encodes UTF-8, and onBytes runs before this method returns, on the
        // caller's thread.
        onBytes(text.toByteArray())
    }

    fun openIssue(key: String) {
        uiState.update { it.copy(busy = true) }
        // Moves the key to the front without duplicates and keeps ten: with [B, A, C], opening A
        // gives [A, B, C].
        recentKeys = (listOf(key) + recentKeys.filter { it != key }).take(10)
        job(9, key)
        // Link types load once; while the list is empty, as after a failed fetch, each opening
        // tries again.
        if (uiState.value.linkTypes.isEmpty()) {
            scope.launch {
                runCatching { api.getLinkTypes() }.onSuccess { types -> uiState.update { it.copy(linkTypes = types) } }
            }
        }
    }

    fun closeIssue() {
        // Clears the issue and everything loaded for it; recentKeys keeps its entries.
        uiState.update {
            it.copy(
                openIssue = null, issueDetail = null, issueTransitions = emptyList<Any>(), issueComments = emptyList<Any>(),
                issueChecklists = null, issueHistory = emptyList<Any>(),
            )
        }
    }

    fun transition(transitionId: String) {
        val key = openKey() ?: return
        uiState.update { it.copy(transitioning = true) }
        scope.launch {
            runCatching { api.transitionIssue(key, transitionId) }
                .onSuccess {
                    uiState.update { it.copy(transitioning = false) }
                    // Jobs 12 and 6 queue on the mutex, while job 3 runs alongside them.
                    job(12, key)
                    job(3, key)
                    job(6, key)
                }
                .onFailure { error ->
                    uiState.update { it.copy(transitioning = false) }
                    reportError(error)
                }
        }
    }

    fun setWatching(watch: Boolean) {
        val key = openKey() ?: return
        val userId = uiState.value.user?.id ?: ""
        scope.launch {
            runCatching { api.setWatching(key, watch, userId) }
                .onSuccess {
                    // Success refreshes through jobs 12 and 6, one after the other.
                    job(12, key)
                    job(6, key)
                }
                .onFailure { reportError(it) }
        }
    }

    fun addComment(text: String, mentions: List<String>) {
        val key = openKey() ?: return
        // postingComment is cleared on either outcome, and success then reruns job 4 for the key
        // taken before posting.
        uiState.update { it.copy(postingComment = true) }
        scope.launch {
            runCatching { api.addComment(key, text, mentions) }
                .onSuccess {
                    uiState.update { it.copy(postingComment = false) }
                    job(4, key)
                }
                .onFailure { error ->
                    uiState.update { it.copy(postingComment = false) }
                    reportError(error)
                }
        }
    }

    fun deleteComment(id: String) {
        val key = openKey() ?: return
        scope.launch {
            // Deletions and reactions both rerun job 4 on success.
            runCatching { api.deleteComment(id) }.onSuccess { job(4, key) }.onFailure { reportError(it) }
        }
    }

    fun toggleReaction(commentId: String, emoji: String) {
        val key = openKey() ?: return
        scope.launch {
            runCatching { api.toggleReaction(commentId, emoji) }.onSuccess { job(4, key) }.onFailure { reportError(it) }
        }
    }

    fun createChecklist(title: String) {
        val key = openKey() ?: return
        // Checklist changes run through toggleChecklistItem, so a set arriving after the issue
        // closes is dropped.
        toggleChecklistItem(key) { api.createChecklist(key, title) }
    }

    fun addChecklistItem(checklistId: String, text: String) {
        val key = openKey() ?: return
        toggleChecklistItem(key) { api.addChecklistItem(checklistId, text) }
    }

    fun deleteChecklist(id: String) {
        val key = openKey() ?: return
        toggleChecklistItem(key) { api.deleteChecklist(id) }
    }

    fun deleteChecklistItem(id: String) {
        val key = openKey() ?: return
        toggleChecklistItem(key) { api.deleteChecklistItem(id) }
    }

    fun addLink(targetKey: String, type: String) {
        val key = openKey() ?: return
        uiState.update { it.copy(savingField = true) }
        // Action 0 receives the open key, the target key and the link type, and savingField marks
        // the change as saving.
        boardAction(key, targetKey, type, 0)
    }

    fun deleteLink(linkId: String) {
        val key = openKey() ?: return
        scope.launch {
            runCatching { api.deleteLink(key, linkId) }.onSuccess { job(12, key) }.onFailure { reportError(it) }
        }
    }

    /** Fetches an attachment's bytes with the same credentials as the uploader. */
    fun downloadAttachment(attachment: Attachment, onBytes: (ByteArray) -> Unit) {
        // The id shows which attachment is downloading; it is cleared on success and on failure
        // alike.
        uiState.update { it.copy(downloadingAttachmentId = attachment.id) }
        scope.launch {
            runCatching {
                // execute blocks, hence the IO dispatcher.
                withContext(Dispatchers.IO) {
                    val request = Request.Builder().url(attachment.downloadUrl)
                    val token = api.session.token()
                    // In dev mode, or with no token, the request goes out without an Authorization
                    // header.
                    if (!api.session.preferences.getBoolean("dev_mode", false) && token.isNotBlank()) {
                        request.header("Authorization", "Bearer $token")
                    }
                    // use closes the response after reading. A 401 resets to sign-in through
                    // reportError, and any other non-2xx code, such as 404, fails with "Download
                    // failed (404)".
                    api.httpClient.newCall(request.build()).execute().use { response ->
                        if (response.code == 401) throw NotAuthenticatedException()
                        if (!response.isSuccessful) throw ApiException("Download failed (${response.code})")
                        response.body.bytes()
                    }
                }
            }
                .onSuccess { bytes ->
                    uiState.update { it.copy(downloadingAttachmentId = null) }
                    // onBytes runs on scope's dispatcher once the IO block returns.
                    onBytes(bytes)
                }
                .onFailure { error ->
                    uiState.update { it.copy(downloadingAttachmentId = null) }
                    reportError(error)
                }
        }
    }

    fun deleteAttachment(id: String) {
        val key = openKey() ?: return
        scope.launch {
            runCatching { api.deleteAttachment(id) }.onSuccess { job(12, key) }.onFailure { reportError(it) }
        }
    }

    fun loadNotifications() {
        scope.launch {
            runCatching { api.getNotifications() }
                .onSuccess { page -> uiState.update { it.copy(notifications = page) } }
                .onFailure { reportError(it) }
        }
    }

    fun markAllRead() {
        scope.launch {
            // After everything is marked read, the page reloads so the unread count updates.
            runCatching { api.markAllNotificationsRead() }.onSuccess { loadNotifications() }.onFailure { reportError(it) }
        }
    }

    fun openNotification(notification: AppNotification) {
        // The read mark runs in the background while the issue opens at once; opening does not
        // wait for it.
        scope.launch {
            runCatching { api.markNotificationRead(notification.id) }
                .onSuccess { loadNotifications() }
                .onFailure { reportError(it) }
        }
        notification.issueKey?.let { openIssue(it) }
    }

    /** Loads what the create form offers for [projectKey]: components, custom fields, people. */
    fun loadProjectMeta(projectKey: String) {
        // The three loads run one after another in a single coroutine; each failure is ignored and
        // keeps the earlier value.
        scope.launch {
            runCatching { api.getComponents(projectKey) }
                .onSuccess { components -> uiState.update { it.copy(projectComponents = components) } }
            runCatching { api.getFields(projectKey) }
                .onSuccess { fields -> uiState.update { it.copy(projectCustomFields = fields) } }
            // associate keeps the last displayName when two users share a userId.
            runCatching { api.getDirectory("") }
                .onSuccess { users ->
                    uiState.update { it.copy(orgUsers = users, directory = users.associate { u -> u.userId to u.displayName }) }
                }
        }
    }

    fun createIssue(
        projectKey: String,
        summary: String,
        type: String,
        description: String?,
        priority: String?,
        assigneeId: String?,
        storyPoints: Double?,
        dueDate: String?,
        labels: List<String>?,
        components: List<String>?,
        custom: Map<String, Any?>?,
    ) {
        uiState.update { it.copy(creatingIssue = true) }
        scope.launch {
            runCatching {
                api.createIssue(projectKey, summary, type, description, priority, assigneeId, storyPoints, dueDate, labels, components, custom)
            }
                .onSuccess { issue ->
                    uiState.update { it.copy(creatingIssue = false) }
                    // The new issue opens at once, which also records it in recentKeys.
                    openIssue(issue.key)
                }
                .onFailure { error ->
                    uiState.update { it.copy(creatingIssue = false) }
                    reportError(error)
                }
        }
    }

    fun searchPeople(query: String) {
        // busy clears on success here and through reportError on failure.
        uiState.update { it.copy(busy = true) }
        scope.launch {
            runCatching { api.getDirectory(query) }
                .onSuccess { users ->
                    uiState.update {
                        it.copy(orgUsers = users, directory = users.associate { u -> u.userId to u.displayName }, busy = false)
                    }
                }
                .onFailure { reportError(it) }
        }
    }
}

/** Uploads a picked file to an issue, then refreshes the issue's attachments. */
class SessionJob(
    private val viewModel: SessionViewModel,
    private val issueKey: String,
    private val fileName: String,
    private val mimeType: String,
    private val bytes: ByteArray,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") mode: Int,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The upload runs on the IO dispatcher. Success clears uploadingAttachment with a notice such
     * as "Attached notes.txt" and reruns job 12; failure clears the flag and reports the error.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        runCatching {
            withContext(Dispatchers.IO) {
                IssueAttachmentUploader(mimeType, fileName, bytes, viewModel.api, issueKey).invokeWith(this)
            }
        }
            .onSuccess {
                viewModel.uiState.update { it.copy(uploadingAttachment = false, notice = "Attached $fileName") }
                viewModel.reloadLinks(issueKey)
            }
            .onFailure { error ->
                viewModel.uiState.update { it.copy(uploadingAttachment = false) }
                viewModel.reportError(error)
            }
    }
}

/** Ticks or unticks a checklist item, giving back the issue's checklists. */
class ToggleChecklistTask(
    private val viewModel: SessionViewModel,
    private val itemId: String,
    private val done: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend () -> ChecklistSet {
    /**
     * Sends only the done flag, {"done": true} or false, and returns the whole ChecklistSet the
     * API answers with.
     */
    override suspend fun invoke(): ChecklistSet = viewModel.api.updateChecklistItem(itemId, mapOf("done" to done))
}
