/*
 * Immutable data classes for what the tracker sends. Kotlin derives equals, hashCode, toString and
 * copy from each constructor's properties, so a reload with the same content compares equal to the
 * old value. The enums name the app's tabs, a project's four views and the theme choice, which is
 * stored by name.
 */
package unnamed

/** The tracker's data as ApiService builds it; Java code reads the properties as fields. */
data class Issue(
    @JvmField val key: String,
    @JvmField val projectKey: String,
    @JvmField val num: Int,
    @JvmField val summary: String,
    @JvmField val type: String,
    @JvmField val typeIcon: String,
    @JvmField val typeName: String,
    @JvmField val status: String,
    @JvmField val statusName: String,
    @JvmField val statusCategory: String,
    @JvmField val priority: String?,
    @JvmField val priorityName: String?,
    @JvmField val assigneeId: String?,
    @JvmField val reporterId: String?,
    @JvmField val storyPoints: Double?,
    @JvmField val dueDate: String?,
    @JvmField val flagged: Boolean,
    @JvmField val labels: List<String>,
    @JvmField val descriptionText: String,
    /** Custom-field values keyed by the field's name. */
    @JvmField val custom: Map<String, String>,
    @JvmField val sprintId: String?,
    @JvmField val epicKey: String?,
    @JvmField val parentKey: String?,
)

/**
 * Everything shown for the open issue besides the issue itself; closeIssue sets the state's copy
 * back to null.
 */
data class IssueDetail(
    @JvmField val issue: Issue,
    @JvmField val isWatching: Boolean,
    @JvmField val watchers: List<String>,
    @JvmField val links: List<IssueLink>,
    @JvmField val labels: List<String>,
    @JvmField val components: List<String>,
    @JvmField val customFields: List<CustomField>,
    @JvmField val attachments: List<Attachment>,
    @JvmField val subtasks: List<Issue>,
)

/**
 * Links are removed by id through deleteLink, which then runs job 12.
 */
data class IssueLink(
    @JvmField val id: String,
    @JvmField val type: String,
    @JvmField val linkType: String,
    @JvmField val key: String,
    @JvmField val summary: String,
    @JvmField val statusName: String,
    @JvmField val statusCategory: String,
    @JvmField val typeIcon: String,
)

/**
 * The state fetches these once, when an issue is opened and none are loaded yet.
 */
data class LinkType(
    @JvmField val key: String,
    @JvmField val outward: String,
    @JvmField val inward: String,
    @JvmField val builtin: Boolean,
)

/**
 * The signed-in user; name and org are also copied into the cached profile fields of UiState.
 */
data class CurrentUser(
    @JvmField val id: String,
    @JvmField val email: String,
    @JvmField val name: String,
    @JvmField val org: String,
    @JvmField val roles: List<String>,
    @JvmField val isAdmin: Boolean,
    @JvmField val plan: String,
)

/**
 * Three issue lists loaded together by loadMyWork.
 */
data class MyWork(
    @JvmField val assigned: List<Issue>,
    @JvmField val mentioning: List<Issue>,
    @JvmField val watching: List<Issue>,
)

/**
 * One page of notifications; markAllRead and openNotification reload it after marking.
 */
data class NotificationPage(
    @JvmField val items: List<AppNotification>,
    @JvmField val unreadCount: Int,
)

/**
 * id is a Long and serves both as the read-mark argument and as the list key; without an issueKey,
 * opening the notification opens no issue.
 */
data class AppNotification(
    @JvmField val id: Long,
    @JvmField val kind: String,
    @JvmField val issueKey: String?,
    @JvmField val actorName: String,
    @JvmField val summary: String,
    @JvmField val read: Boolean,
    @JvmField val createdAt: String,
)

/**
 * Search results; the export reads only items, so total and cursor don't affect the exported file.
 */
data class IssueSearchResult(
    @JvmField val items: List<Issue>,
    @JvmField val total: Int,
    @JvmField val cursor: String?,
)

/**
 * Checklist changes answer with the whole set, which replaces the open issue's checklists only
 * while that issue is still open.
 */
data class ChecklistSet(
    @JvmField val checklists: List<Checklist>,
    @JvmField val total: Int,
    @JvmField val done: Int,
)

data class Checklist(
    @JvmField val id: String,
    @JvmField val title: String,
    @JvmField val position: Int,
    @JvmField val items: List<ChecklistItem>,
)

/**
 * done is what ToggleChecklistTask sends back, as {"done": true} or false.
 */
data class ChecklistItem(
    @JvmField val id: String,
    @JvmField val text: String,
    @JvmField val done: Boolean,
    @JvmField val assigneeId: String?,
    @JvmField val dueDate: String?,
    @JvmField val position: Int,
)

/**
 * state is compared with "active" to find the sprint the Reports view opens; setSprintState sends
 * "active" or "closed".
 */
data class Sprint(
    @JvmField val id: String,
    @JvmField val projectKey: String,
    @JvmField val name: String,
    @JvmField val goal: String,
    @JvmField val state: String,
    @JvmField val startAt: String?,
    @JvmField val endAt: String?,
    @JvmField val completedAt: String?,
)

data class SprintWithIssues(
    @JvmField val sprint: Sprint,
    @JvmField val issues: List<Issue>,
)

/**
 * setProjectView looks through sprints for the first active one.
 */
data class Backlog(
    @JvmField val projectKey: String,
    @JvmField val backlog: List<Issue>,
    @JvmField val sprints: List<SprintWithIssues>,
    @JvmField val epics: List<Issue>,
)

/**
 * points is a Double, so fractional totals such as 2.5 are kept.
 */
data class SprintMetric(
    @JvmField val points: Double,
    @JvmField val count: Int,
)

/**
 * The two percentages are whole Ints.
 */
data class SprintReport(
    @JvmField val sprint: Sprint,
    @JvmField val committed: SprintMetric,
    @JvmField val completed: SprintMetric,
    @JvmField val carryover: SprintMetric,
    @JvmField val added: SprintMetric,
    @JvmField val removed: SprintMetric,
    @JvmField val completionRatePct: Int,
    @JvmField val pointsCompletionPct: Int,
    /** The five buckets, committed to removed, always present. */
    @JvmField val issues: Map<String, List<Issue>>,
)

/**
 * key identifies the project to every project call, and the board and backlog reload under it.
 */
data class Project(
    @JvmField val key: String,
    @JvmField val name: String,
    @JvmField val description: String,
    @JvmField val template: String,
    @JvmField val issueSeq: Int,
)

data class ProjectTemplate(
    @JvmField val template: String,
    @JvmField val name: String,
    @JvmField val description: String,
)

/**
 * Components are matched by name: the create form's chips add and remove the name string.
 */
data class ProjectComponent(
    @JvmField val id: String,
    @JvmField val name: String,
    @JvmField val description: String,
    @JvmField val defaultAssignee: String?,
)

data class Board(
    @JvmField val project: Project?,
    @JvmField val columns: List<BoardColumn>,
)

data class BoardColumn(
    @JvmField val key: String,
    @JvmField val name: String,
    @JvmField val category: String,
    @JvmField val color: String,
    @JvmField val issues: List<Issue>,
)

/**
 * Becomes a notice: total 5 with 3 succeeded and 2 failed reads "3 of 5 updated, 2 failed", and
 * with no failures the tail is dropped.
 */
data class BulkResult(
    @JvmField val op: String,
    @JvmField val total: Int,
    @JvmField val succeeded: List<String>,
    @JvmField val failed: List<BulkFailure>,
)

/** A key with its text: a bulk failure's error, or an option's label. */
data class BulkFailure(
    @JvmField val key: String,
    @JvmField val label: String,
)

data class Comment(
    @JvmField val id: String,
    @JvmField val authorId: String,
    @JvmField val authorName: String,
    @JvmField val body: String,
    @JvmField val edited: Boolean,
    @JvmField val mine: Boolean,
    @JvmField val deleted: Boolean,
    @JvmField val reactions: List<Reaction>,
    @JvmField val mentions: List<String>,
    @JvmField val createdAt: String,
)

data class Reaction(
    @JvmField val emoji: String,
    @JvmField val count: Int,
    @JvmField val mine: Boolean,
)

/**
 * A workflow step; transition sends its id, then reloads the open issue through jobs 12, 3 and 6.
 */
data class Transition(
    @JvmField val id: String,
    @JvmField val name: String,
    @JvmField val toKey: String,
    @JvmField val toName: String,
    @JvmField val toCategory: String,
)

/**
 * userId is the key of the state's directory map and displayName its value.
 */
data class DirectoryUser(
    @JvmField val userId: String,
    @JvmField val displayName: String,
    @JvmField val email: String,
)

data class CustomField(
    @JvmField val id: String,
    @JvmField val key: String,
    @JvmField val name: String,
    @JvmField val fieldType: String,
    @JvmField val options: List<String>,
    @JvmField val required: Boolean,
)

/**
 * runFilter runs tql as given; new filters are saved with the "private" share scope.
 */
data class SavedFilter(
    @JvmField val id: String,
    @JvmField val name: String,
    @JvmField val tql: String,
    @JvmField val shareScope: String,
    @JvmField val projectKey: String?,
    @JvmField val ownerId: String,
    @JvmField val mine: Boolean,
    @JvmField val createdAt: String,
)

data class HistoryEntry(
    @JvmField val id: Long,
    @JvmField val actorId: String,
    @JvmField val at: String,
    @JvmField val field: String,
    @JvmField val fromValue: String?,
    @JvmField val toValue: String?,
    @JvmField val fromDisplay: String?,
    @JvmField val toDisplay: String?,
)

/**
 * downloadAttachment fetches downloadUrl as given, through the API's HTTP client.
 */
data class Attachment(
    @JvmField val id: String,
    @JvmField val name: String,
    @JvmField val mimeType: String,
    @JvmField val sizeBytes: Long,
    @JvmField val previewable: Boolean,
    @JvmField val downloadUrl: String,
    @JvmField val uploadedBy: String,
    @JvmField val createdAt: String,
)

/**
 * setTab stores the chosen tab in the state.
 */
enum class AppTab { PROJECTS, MY_WORK, SEARCH, ALERTS, CREATE, PEOPLE }

/**
 * Choosing a view runs its own load: BOARD and BACKLOG run a job each, ISSUES a direct fetch, and
 * REPORTS the active sprint's report.
 */
enum class ProjectView { BOARD, BACKLOG, ISSUES, REPORTS }

/**
 * Stored under "theme_mode" by name; SYSTEM defers to the device's night mode.
 */
enum class ThemeMode { SYSTEM, LIGHT, DARK }

/** A 401, or /api/me answering that nobody is signed in. */
class NotAuthenticatedException : Exception("Not signed in")

/** A server error, with the server's message where it gave one. */
class ApiException(message: String) : Exception(message)
