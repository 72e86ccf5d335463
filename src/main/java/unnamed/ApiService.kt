/*
 * Wraps the tracker's HTTP JSON endpoints for the app. Each public suspend method builds a path
 * and an optional JSON body, sends it through the private request helper, and turns the returned
 * JSONObject into model objects with the companion's parse functions. request reads the server
 * address and bearer token from SessionStore preferences on every call, so a sign-in or an address
 * change applies to the next request without rebuilding the client. signIn and getCurrentUser
 * write back into that same store. The parse functions mostly fall back to empty strings, zeros,
 * empty lists or null when a field is missing.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import java.net.URLEncoder
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit

/**
 * Client for the tracker's JSON API. Every call runs off the main thread and
 * returns parsed models; authenticated requests carry the stored bearer token.
 */
class ApiService(context: Context) {

    /**
     * Shared with request and the sign-in methods: its preferences hold "base_url", "bearer_token"
     * and "dev_mode", and saveProfile receives the signed-in user's name, email and organisation.
     */
    val session = SessionStore(context)
    /**
     * Content type for every request body; request attaches it only when a body is given.
     */
    val jsonMediaType: MediaType = "application/json; charset=utf-8".toMediaType()
    /**
     * One client per ApiService, so all calls of this instance share its connection pool; a
     * connect longer than 15 seconds or a read pause longer than 30 seconds fails the call with an
     * IOException from execute.
     */
    val httpClient: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(15L, TimeUnit.SECONDS)
        .readTimeout(30L, TimeUnit.SECONDS)
        .build()

    /** Configured server address without trailing slashes, or the default one. */
    val baseUrl: String
        get() {
            // getString can return null, so null and "" both count as unset.
            val stored = session.preferences.getString("base_url", "") ?: ""
            return (if (stored.isBlank()) "https://track.example" else stored).trimEnd('/')
        }

    /**
     * Central HTTP helper: every public method goes through it, so auth, error mapping and JSON
     * parsing happen in one place. It runs on Dispatchers.IO because execute blocks the calling
     * thread.
     */
    private suspend fun request(
        path: String,
        method: String = "GET",
        body: JSONObject? = null,
        authenticated: Boolean = true,
    ): JSONObject = withContext(Dispatchers.IO) {
        // baseUrl is re-read on each call; path must start with "/" and already carry any encoded
        // segments and query string.
        val builder = Request.Builder().url(baseUrl + path)
        // authenticated is false only for signIn, so a stale token is never sent with credentials.
        if (authenticated) {
            val token = session.preferences.getString("bearer_token", null)
            // With no stored token the request still goes out without the header; if the server
            // then answers 401, the check below throws NotAuthenticatedException.
            if (!token.isNullOrBlank()) builder.header("Authorization", "Bearer $token")
        }
        // OkHttp rejects a GET with a body and a POST or PATCH without one, which is why callers
        // pass null for GET and DELETE and an empty JSONObject for a bodiless POST.
        builder.method(method, body?.toString()?.toRequestBody(jsonMediaType))
        // use closes the response and its body on every path, including the throws below.
        httpClient.newCall(builder.build()).execute().use { response ->
            val text = response.body?.string().orEmpty()
            // The body is read before the status check so that error responses can supply a
            // message; 401 maps to its own exception type and takes precedence over any "error"
            // text.
            if (response.code == 401) throw NotAuthenticatedException()
            if (!response.isSuccessful) {
                // A non-JSON error body, such as an HTML page, makes the parse throw; runCatching
                // turns that into null so the generic message is used.
                val message = runCatching { JSONObject(text).optString("error") }.getOrNull()
                // Example: a 500 with body {"error":"Project is archived"} throws
                // ApiException("Project is archived"); a 502 with an empty body throws "Request
                // failed (502)".
                throw ApiException(if (message.isNullOrBlank()) "Request failed (${response.code})" else message)
            }
            // An empty success body, as a 204 gives, becomes an empty object so callers' opt
            // lookups return defaults; a non-empty body that is not a JSON object throws
            // JSONException.
            if (text.isBlank()) JSONObject() else JSONObject(text)
        }
    }

    /**
     * Encodes one path segment or query value, e.g. "A/B" becomes "A%2FB", so a slash inside a key
     * cannot add a path level.
     */
    private fun encode(value: String): String = URLEncoder.encode(value, "UTF-8")

    /**
     * Reads only the core issue fields; getIssueDetail calls the same endpoint and also reads the
     * nested collections.
     */
    suspend fun getIssue(key: String): Issue {
        val response = request("/api/track/issues/" + encode(key))
        return parseIssue(response)
    }

    /**
     * Fetches once and builds the detail from one response: parseIssue takes the flat fields, and
     * the lines below read the extra arrays from the same object.
     */
    suspend fun getIssueDetail(key: String): IssueDetail {
        val response = request("/api/track/issues/" + encode(key))
        val issue = parseIssue(response)
        // optBoolean gives false when the flag is absent.
        val isWatching = response.optBoolean("is_watching")
        val watchers = parseStrings(response.optJSONArray("watchers"))
        val links = parseLinks(response.optJSONArray("links"))
        // labels is passed raw because it may be an array of objects or of plain values, both of
        // which parseLabels accepts.
        val labels = parseLabels(response.opt("labels"))
        val componentsArray = response.optJSONArray("components") ?: JSONArray()
        // Components arrive as objects and only their non-blank names are kept, e.g.
        // [{"name":"API"},{"name":""}] yields ["API"].
        val components = buildList {
            for (i in 0 until componentsArray.length()) {
                val component = componentsArray.optJSONObject(i) ?: continue
                val name = component.optString("name") ?: continue
                if (name.isNotBlank()) add(name)
            }
        }
        val customFields = parseCustomFields(response.optJSONArray("custom_fields"))
        val attachmentsArray = response.optJSONArray("attachments")
        val attachments = buildList {
            // A missing attachments array counts as zero, so the !! below is never reached with
            // null.
            val count = attachmentsArray?.length() ?: 0
            for (i in 0 until count) {
                val attachment = attachmentsArray!!.optJSONObject(i) ?: continue
                add(parseAttachment(attachment))
            }
        }
        // Subtasks go through the full issue parser, so each carries the same fields as a search
        // result.
        val subtasks = parseIssues(response.optJSONArray("subtasks"))
        return IssueDetail(issue, isWatching, watchers, links, labels, components, customFields, attachments, subtasks)
    }

    suspend fun getLinkTypes(): List<LinkType> {
        // A missing "link_types" array gives an empty list rather than an error.
        val array = request("/api/track/link-types").optJSONArray("link_types") ?: JSONArray()
        return buildList {
            for (i in 0 until array.length()) {
                // Entries that are not objects are skipped, so the result can be shorter than the
                // array.
                val item = array.optJSONObject(i) ?: continue
                add(
                    LinkType(
                        item.optString("key"), item.optString("outward"),
                        item.optString("inward"), item.optBoolean("builtin"),
                    )
                )
            }
        }
    }

    /** Signs in with email and password, storing the returned bearer token. */
    suspend fun signIn(email: String, password: String): CurrentUser {
        // Credentials travel only in the body; with authenticated = false no earlier token is
        // attached.
        val body = JSONObject().put("email", email).put("password", password)
        val response = request("/api/auth/native-login", "POST", body, authenticated = false)
        val token = response.optString("token")
        // A missing or empty token throws before any state is written, leaving the stored session
        // untouched.
        if (token.isBlank()) {
            throw ApiException("Sign-in did not return a token")
        }
        // The token is stored and dev_mode cleared before the user is parsed; apply writes to disk
        // asynchronously but updates the in-memory preferences at once, so the next request's
        // getString already sees the token.
        session.preferences.edit().putString("bearer_token", token).putBoolean("dev_mode", false).apply()
        // The login response uses the same user, org, roles and plan layout as /api/me, so one
        // parser serves both.
        return parseAndStoreUser(response)
    }

    suspend fun markAllNotificationsRead() {
        // Same endpoint as markNotificationRead; it sends {"all":true} in place of an id list.
        val body = JSONObject().put("all", true)
        request("/api/track/notifications/read", "POST", body)
    }

    suspend fun markNotificationRead(id: Long) {
        // Sends a one-element id list, e.g. id 42 gives {"ids":[42]}.
        val body = JSONObject().put("ids", JSONArray().put(id))
        request("/api/track/notifications/read", "POST", body)
    }

    suspend fun getCurrentUser(): CurrentUser {
        // Uses the stored token; a 401 throws inside request before the check below is reached.
        val response = request("/api/me")
        // A successful response can still report a signed-out session; it maps to the same
        // exception as a 401, so callers handle a single case.
        if (!response.optBoolean("authenticated", false)) {
            throw NotAuthenticatedException()
        }
        return parseAndStoreUser(response)
    }

    // The user object carries identity; organisation, roles and plan sit on the root.
    private fun parseAndStoreUser(response: JSONObject): CurrentUser {
        // A missing user object gives empty id, email and name instead of failing.
        val user = response.optJSONObject("user") ?: JSONObject()
        val id = user.optString("id")
        val email = user.optString("email")
        val name = user.optString("name")
        // org is a plain string on the root; roles, is_admin and plan are read beside it.
        val org = response.optString("org")
        val currentUser = CurrentUser(
            id, email, name, org, parseStrings(response.optJSONArray("roles")),
            response.optBoolean("is_admin"), response.optString("plan"),
        )
        // Each successful sign-in or profile fetch overwrites the stored profile with these
        // values.
        session.saveProfile(name, email, org)
        return currentUser
    }

    /** Moves an issue into a sprint, or back to the backlog when [sprintId] is null. */
    suspend fun rankBacklogIssue(projectKey: String, issueKey: String, sprintId: String?) {
        // Example: project "WEB" gives "/api/track/projects/WEB/backlog/rank".
        val path = "/api/track/projects/" + encode(projectKey) + "/backlog/rank"
        // A Kotlin null would make put remove the key, so JSONObject.NULL sends "sprint": null
        // explicitly; set_sprint is always true, so every body carries the sprint choice.
        val body = JSONObject().put("issue_key", issueKey).put("sprint", sprintId ?: JSONObject.NULL)
            .put("set_sprint", true)
        // The response body is not read.
        request(path, "POST", body)
    }

    suspend fun getMyWork(): MyWork {
        // Each of the three lists falls back to empty when its array is missing.
        val response = request("/api/track/my-work")
        return MyWork(
            parseIssues(response.optJSONArray("assigned")), parseIssues(response.optJSONArray("mentioned")),
            parseIssues(response.optJSONArray("watching")),
        )
    }

    suspend fun getNotifications(): NotificationPage {
        val response = request("/api/track/notifications")
        // A missing notifications array gives an empty page; entries that are not objects are
        // skipped.
        val array = response.optJSONArray("notifications") ?: JSONArray()
        val notifications = buildList {
            for (i in 0 until array.length()) {
                val item = array.optJSONObject(i) ?: continue
                // The summary sits in a nested payload object; a missing payload gives an empty
                // summary.
                val payload = item.optJSONObject("payload") ?: JSONObject()
                add(
                    AppNotification(
                        item.optLong("id"),
                        item.optString("kind"),
                        item.optString("issue_key").orNullIfAbsent(),
                        item.optString("actor_name").ifBlank { "Someone" },
                        payload.optString("summary"),
                        item.optBoolean("read"),
                        item.optString("created_at"),
                    )
                )
            }
        }
        // unread_count comes straight from the response and is not derived from the items in this
        // list.
        return NotificationPage(notifications, response.optInt("unread_count"))
    }

    suspend fun updateChecklistItem(itemId: String, fields: Map<String, Any?>): ChecklistSet {
        // toJsonValue lets callers send null to clear a value and pass lists or maps as nested
        // JSON.
        val body = JSONObject()
        for ((key, value) in fields) {
            body.put(key, toJsonValue(value))
        }
        // The response is parsed as a full checklist set with its rollup, not as the single
        // changed item.
        val response = request("/api/track/checklist-items/" + encode(itemId), "PATCH", body)
        return parseChecklists(response)
    }

    /**
     * Only the keys in fields appear in the body; e.g. mapOf("assignee_id" to null) sends
     * {"assignee_id":null}.
     */
    suspend fun updateIssue(key: String, fields: Map<String, Any?>): Issue {
        val body = JSONObject()
        for ((name, value) in fields) {
            body.put(name, toJsonValue(value))
        }
        val response = request("/api/track/issues/" + encode(key), "PATCH", body)
        return parseIssue(response)
    }

    suspend fun updateSprint(sprintId: String, fields: Map<String, Any?>): Sprint {
        val body = JSONObject()
        for ((key, value) in fields) {
            // Unlike updateIssue, values other than null are put in unconverted rather than
            // through toJsonValue.
            body.put(key, value ?: JSONObject.NULL)
        }
        val response = request("/api/track/sprints/" + encode(sprintId), "PATCH", body)
        // The response must be a sprint object with an id; otherwise parseSprint returns null and
        // the non-null assertion throws NullPointerException.
        return parseSprint(response)!!
    }

    suspend fun getProjectIssues(projectKey: String): List<Issue> {
        // The key is placed into the query text before encoding, e.g. "WEB" gives "project = WEB",
        // and then the whole expression is URL-encoded.
        val path = "/api/track/search?tql=" + encode("project = $projectKey")
        return parseIssues(request(path).optJSONArray("issues"))
    }

    suspend fun getProjects(): List<Project> {
        // Entries that are not objects are dropped.
        val array = request("/api/track/projects").optJSONArray("projects") ?: JSONArray()
        return buildList {
            for (i in 0 until array.length()) {
                val item = array.optJSONObject(i) ?: continue
                add(parseProject(item))
            }
        }
    }

    /**
     * Adds an item and returns the checklist set parsed from the response, the same shape
     * getChecklists returns.
     */
    suspend fun addChecklistItem(checklistId: String, text: String): ChecklistSet {
        val path = "/api/track/checklists/" + encode(checklistId) + "/items"
        val body = JSONObject().put("text", text)
        return parseChecklists(request(path, "POST", body))
    }

    suspend fun addComment(key: String, text: String, mentions: List<String>): Comment {
        val body = JSONObject().put("body", text)
        // An empty mention list leaves the key out of the body rather than sending [].
        if (mentions.isNotEmpty()) {
            body.put("mentions", JSONArray(mentions))
        }
        val path = "/api/track/issues/" + encode(key) + "/comments"
        return parseComment(request(path, "POST", body))
    }

    suspend fun search(tql: String): IssueSearchResult {
        // The query text is sent as given; only URL encoding is applied.
        val response = request("/api/track/search?tql=" + encode(tql))
        val issues = parseIssues(response.optJSONArray("issues"))
        val total = response.optInt("total")
        // cursor is null when the response has none, a blank one or JSON null.
        val cursor = response.optString("cursor").orNullIfAbsent()
        return IssueSearchResult(issues, total, cursor)
    }

    suspend fun getBacklog(projectKey: String): Backlog {
        val response = request("/api/track/projects/" + encode(projectKey) + "/backlog")
        // Falls back to "" when the project object or its key is missing.
        val key = response.optJSONObject("project")?.optString("key") ?: ""
        val sprintsArray = response.optJSONArray("sprints") ?: JSONArray()
        val sprints = buildList {
            for (i in 0 until sprintsArray.length()) {
                val item = sprintsArray.optJSONObject(i) ?: continue
                // A sprint entry whose sprint has no id is skipped together with its issues.
                val sprint = parseSprint(item.optJSONObject("sprint")) ?: continue
                add(SprintWithIssues(sprint, parseIssues(item.optJSONArray("issues"))))
            }
        }
        // The "epics" array goes through the issue parser, so epics are Issue values.
        return Backlog(
            key, parseIssues(response.optJSONArray("backlog")), sprints,
            parseIssues(response.optJSONArray("epics")),
        )
    }

    /** Watches the issue, or removes [userId] from its watchers. */
    suspend fun setWatching(key: String, watch: Boolean, userId: String) {
        // The watch path sends no user id, so userId is used only when removing.
        if (watch) {
            val path = "/api/track/issues/" + encode(key) + "/watchers"
            // An empty object is sent because OkHttp requires a body for POST.
            request(path, "POST", JSONObject())
        } else {
            val path = "/api/track/issues/" + encode(key) + "/watchers/" + encode(userId)
            // userId is encoded as its own segment after "watchers/".
            request(path, "DELETE", null)
        }
    }

    suspend fun getSprintReport(sprintId: String): SprintReport {
        val response = request("/api/track/reports/sprint/" + encode(sprintId))
        val summary = response.optJSONObject("summary") ?: JSONObject()
        val issuesObject = response.optJSONObject("issues") ?: JSONObject()
        // LinkedHashMap keeps the five buckets in the fixed order below, and a missing bucket maps
        // to an empty list, so all five keys are always present.
        val issues = LinkedHashMap<String, List<Issue>>()
        for (bucket in listOf("committed", "completed", "carryover", "added", "removed")) {
            issues[bucket] = parseIssues(issuesObject.optJSONArray(bucket))
        }
        // A report without a usable sprint still returns, with a placeholder sprint of empty
        // strings and null dates.
        val sprint = parseSprint(response.optJSONObject("sprint"))
            ?: Sprint("", "", "", "", "", null, null, null)
        // Percentages default to 0 when missing; each of the five metrics comes from parseMetric.
        return SprintReport(
            sprint, parseMetric(summary, "committed"), parseMetric(summary, "completed"),
            parseMetric(summary, "carryover"), parseMetric(summary, "added"), parseMetric(summary, "removed"),
            summary.optInt("completion_rate_pct"), summary.optInt("points_completion_pct"), issues,
        )
    }

    suspend fun getBoard(projectKey: String): Board {
        val response = request("/api/track/projects/" + encode(projectKey) + "/board")
        val array = response.optJSONArray("columns") ?: JSONArray()
        // project is null when the response has no project object.
        val project = response.optJSONObject("project")?.let { parseProject(it) }
        val columns = buildList {
            for (i in 0 until array.length()) {
                val column = array.optJSONObject(i) ?: continue
                // A column without a status object gets empty key, name, category and color but
                // keeps its issues.
                val status = column.optJSONObject("status") ?: JSONObject()
                add(
                    BoardColumn(
                        status.optString("key"), status.optString("name"),
                        status.optString("category"), status.optString("color"),
                        parseIssues(column.optJSONArray("issues")),
                    )
                )
            }
        }
        return Board(project, columns)
    }

    suspend fun bulkUpdate(keys: List<String>, op: String, payload: Map<String, Any?>): BulkResult {
        // keys become a JSON array, op is sent as given and payload values go through toJsonValue.
        val body = JSONObject().put("keys", JSONArray(keys)).put("op", op)
        val payloadObject = JSONObject()
        for ((key, value) in payload) {
            payloadObject.put(key, toJsonValue(value))
        }
        body.put("payload", payloadObject)
        val response = request("/api/track/issues/bulk", "POST", body)
        // Partial success is reported rather than thrown: failed keys carry the server's error
        // text while the call itself returns normally.
        val array = response.optJSONArray("failed") ?: JSONArray()
        val failed = buildList {
            for (i in 0 until array.length()) {
                val item = array.optJSONObject(i) ?: continue
                add(BulkFailure(item.optString("key"), item.optString("error")))
            }
        }
        // op and total are read from the response, not computed from the keys that were sent.
        return BulkResult(
            response.optString("op"), response.optInt("total"),
            parseStrings(response.optJSONArray("succeeded")), failed,
        )
    }

    suspend fun getChecklists(key: String): ChecklistSet {
        val response = request("/api/track/issues/" + encode(key) + "/checklists")
        return parseChecklists(response)
    }

    /** Quick-search suggestions; only the fields the endpoint returns are filled in. */
    suspend fun suggest(query: String): List<Issue> {
        // A missing suggestions array gives an empty list.
        val array = request("/api/track/search/suggest?q=" + encode(query)).optJSONArray("suggestions")
            ?: JSONArray()
        return buildList {
            for (i in 0 until array.length()) {
                val item = array.optJSONObject(i) ?: continue
                val status = item.optString("status")
                // Only key, project key, summary, type icon and status fields are filled; num is
                // 0, the other strings are "", optional fields null, flagged false, and labels and
                // custom empty.
                add(
                    Issue(
                        item.optString("key"), item.optString("project_key"), 0, item.optString("summary"), "",
                        item.optString("type_icon"), "", status, item.optString("status"),
                        item.optString("status_category"), null, null, null, null, null, null, false,
                        emptyList(), "", emptyMap(), null, null, null,
                    )
                )
            }
        }
    }

    suspend fun getComments(key: String): List<Comment> {
        // Each object goes through parseComment; entries that are not objects are skipped.
        val array = request("/api/track/issues/" + encode(key) + "/comments").optJSONArray("comments")
            ?: JSONArray()
        return buildList {
            for (i in 0 until array.length()) {
                val item = array.optJSONObject(i) ?: continue
                add(parseComment(item))
            }
        }
    }

    suspend fun getTemplates(): List<ProjectTemplate> {
        val array = request("/api/track/templates").optJSONArray("templates") ?: JSONArray()
        return buildList {
            for (i in 0 until array.length()) {
                val item = array.optJSONObject(i) ?: continue
                val template = item.optString("template")
                // A blank display name falls back to the template id, e.g. {"template":"scrum"}
                // gives name "scrum".
                val name = item.optString("name").ifBlank { item.optString("template") }
                add(ProjectTemplate(template, name, item.optString("description")))
            }
        }
    }

    suspend fun getComponents(projectKey: String): List<ProjectComponent> {
        val array = request("/api/track/projects/" + encode(projectKey) + "/components")
            .optJSONArray("components") ?: JSONArray()
        return buildList {
            for (i in 0 until array.length()) {
                val item = array.optJSONObject(i) ?: continue
                add(
                    ProjectComponent(
                        item.optString("id"), item.optString("name"), item.optString("description"),
                        item.optString("default_assignee").orNullIfAbsent(),
                    )
                )
            }
        }
    }

    suspend fun createChecklist(key: String, title: String): ChecklistSet {
        val path = "/api/track/issues/" + encode(key) + "/checklists"
        // A blank title is replaced with "Checklist" before sending.
        val body = JSONObject().put("title", if (title.isBlank()) "Checklist" else title)
        return parseChecklists(request(path, "POST", body))
    }

    /**
     * The updated comment is parsed from the response, so its reactions are the ones the server
     * returns.
     */
    suspend fun toggleReaction(commentId: String, emoji: String): Comment {
        val path = "/api/track/comments/" + encode(commentId) + "/reactions"
        val body = JSONObject().put("emoji", emoji)
        return parseComment(request(path, "POST", body))
    }

    suspend fun createFilter(name: String, tql: String, shareScope: String): SavedFilter {
        val body = JSONObject().put("name", name).put("tql", tql).put("share_scope", shareScope)
        // The filter is parsed from the response; parseFilter fills a blank share_scope with
        // "private".
        return parseFilter(request("/api/track/filters", "POST", body))
    }

    suspend fun getTransitions(key: String): List<Transition> {
        val array = request("/api/track/issues/" + encode(key) + "/transitions").optJSONArray("transitions")
            ?: JSONArray()
        return buildList {
            for (i in 0 until array.length()) {
                val item = array.optJSONObject(i) ?: continue
                // The target status is nested; a missing to_status gives empty key, name and
                // category.
                val toStatus = item.optJSONObject("to_status") ?: JSONObject()
                add(
                    Transition(
                        item.optString("id"), item.optString("name"), toStatus.optString("key"),
                        toStatus.optString("name"), toStatus.optString("category"),
                    )
                )
            }
        }
    }

    /** Creates an issue; optional fields are only sent when present. */
    suspend fun createIssue(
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
    ): Issue {
        // A blank type falls back to "task"; project_key and summary are always sent, even when
        // blank.
        val body = JSONObject().put("project_key", projectKey).put("summary", summary)
            .put("type", if (type.isBlank()) "task" else type)
        // Blank strings count as absent for description, priority, assignee and due date, so they
        // are left out rather than sent as "".
        if (description != null && description.isNotBlank()) {
            body.put("description", description)
        }
        if (priority != null && priority.isNotBlank()) {
            body.put("priority", priority)
        }
        if (assigneeId != null && assigneeId.isNotBlank()) {
            body.put("assignee_id", assigneeId)
        }
        if (storyPoints != null) {
            body.put("story_points", storyPoints)
        }
        if (dueDate != null && dueDate.isNotBlank()) {
            body.put("due_date", dueDate)
        }
        // Lists are sent whenever they are non-null, so an empty list still goes out as [], unlike
        // blank strings.
        if (labels != null) {
            body.put("labels", JSONArray(labels))
        }
        if (components != null) {
            body.put("components", JSONArray(components))
        }
        // An empty custom map is left out; a non-empty one goes to JSONObject's map constructor
        // rather than through toJsonValue.
        if (custom != null && custom.isNotEmpty()) {
            body.put("custom", JSONObject(custom))
        }
        return parseIssue(request("/api/track/issues", "POST", body))
    }

    suspend fun addLink(key: String, targetKey: String, type: String): List<IssueLink> {
        val path = "/api/track/issues/" + encode(key) + "/links"
        val body = JSONObject().put("dst_key", targetKey).put("type", type)
        // Returns the issue's link list as parseLinks reads it from the response.
        return parseLinks(request(path, "POST", body).optJSONArray("links"))
    }

    suspend fun createProject(key: String, name: String, template: String, sampleData: Boolean): Project {
        // sample_data is sent as a JSON boolean.
        val body = JSONObject().put("key", key).put("name", name).put("template", template)
            .put("sample_data", sampleData)
        return parseProject(request("/api/track/projects", "POST", body))
    }

    suspend fun createSprint(projectKey: String, name: String, goal: String): Sprint {
        val path = "/api/track/projects/" + encode(projectKey) + "/sprints"
        val body = JSONObject().put("name", name).put("goal", goal)
        // Like updateSprint, this expects a sprint with an id in the response, or the assertion
        // throws.
        return parseSprint(request(path, "POST", body))!!
    }

    suspend fun deleteAttachment(id: String) {
        // A DELETE without a body; the response content is not read.
        request("/api/track/attachments/" + encode(id), "DELETE", null)
    }

    suspend fun deleteChecklist(checklistId: String): ChecklistSet {
        // Returns a checklist set parsed from the DELETE response, in the same shape as
        // getChecklists.
        val response = request("/api/track/checklists/" + encode(checklistId), "DELETE", null)
        return parseChecklists(response)
    }

    suspend fun deleteChecklistItem(itemId: String): ChecklistSet {
        val response = request("/api/track/checklist-items/" + encode(itemId), "DELETE", null)
        return parseChecklists(response)
    }

    suspend fun deleteComment(commentId: String) {
        request("/api/track/comments/" + encode(commentId), "DELETE", null)
    }

    suspend fun deleteFilter(filterId: String) {
        request("/api/track/filters/" + encode(filterId), "DELETE", null)
    }

    suspend fun deleteLink(key: String, linkId: String): List<IssueLink> {
        val path = "/api/track/issues/" + encode(key) + "/links/" + encode(linkId)
        // The link list is read from the DELETE response.
        return parseLinks(request(path, "DELETE", null).optJSONArray("links"))
    }

    suspend fun getDirectory(query: String): List<DirectoryUser> {
        // The if expression yields either "?q=" plus the encoded text or "", so a blank query
        // leaves the parameter out entirely.
        val path = "/api/track/directory" + if (query.isNotBlank()) "?q=" + encode(query) else ""
        val array = request(path).optJSONArray("users") ?: JSONArray()
        return buildList {
            for (i in 0 until array.length()) {
                val item = array.optJSONObject(i) ?: continue
                val userId = item.optString("user_id")
                // A blank display name falls back to user_id.
                val displayName = item.optString("display_name").ifBlank { item.optString("user_id") }
                add(DirectoryUser(userId, displayName, item.optString("email")))
            }
        }
    }

    suspend fun transitionIssue(key: String, transitionId: String) {
        val path = "/api/track/issues/" + encode(key) + "/transitions"
        val body = JSONObject().put("transition_id", transitionId)
        // The response is not read.
        request(path, "POST", body)
    }

    suspend fun getFields(projectKey: String): List<CustomField> {
        val response = request("/api/track/projects/" + encode(projectKey) + "/fields")
        // Project fields share parseCustomFields with the detail view's custom_fields.
        return parseCustomFields(response.optJSONArray("fields"))
    }

    suspend fun getFilters(): List<SavedFilter> {
        // No fallback here: a missing array stays null and the count below becomes 0.
        val array = request("/api/track/filters").optJSONArray("filters")
        return buildList {
            val count = array?.length() ?: 0
            for (i in 0 until count) {
                val item = array!!.optJSONObject(i) ?: continue
                add(parseFilter(item))
            }
        }
    }

    /**
     * Missing, blank or JSON-null from/to values become null rather than the text "null".
     */
    suspend fun getHistory(key: String): List<HistoryEntry> {
        val array = request("/api/track/issues/" + encode(key) + "/history").optJSONArray("history")
            ?: JSONArray()
        return buildList {
            for (i in 0 until array.length()) {
                val item = array.optJSONObject(i) ?: continue
                add(
                    HistoryEntry(
                        item.optLong("id"),
                        item.optString("actor_id"),
                        item.optString("at"),
                        item.optString("field"),
                        item.optString("from_value").orNullIfAbsent(),
                        item.optString("to_value").orNullIfAbsent(),
                        item.optString("from_display").orNullIfAbsent(),
                        item.optString("to_display").orNullIfAbsent(),
                    )
                )
            }
        }
    }

    /**
     * The parse helpers keep no state, and all but orNullIfAbsent are public, so JSON can be
     * parsed into models without an ApiService or a Context.
     */
    companion object {

        /** Treats blank strings and the literal "null" sent by the server as absent. */
        private fun String.orNullIfAbsent(): String? = if (isBlank() || this == "null") null else this

        /**
         * Missing numbers give 0 and missing booleans false; the download URL is kept as the
         * server sends it.
         */
        fun parseAttachment(o: JSONObject): Attachment = Attachment(
            o.optString("id"), o.optString("filename"), o.optString("mime"), o.optLong("size_bytes"),
            o.optBoolean("previewable"), o.optString("download_url"), o.optString("uploaded_by"),
            o.optString("created_at"),
        )

        /**
         * Every checklist call returns through this parser, so each yields the same ChecklistSet
         * shape.
         */
        fun parseChecklists(o: JSONObject): ChecklistSet {
            val array = o.optJSONArray("checklists") ?: JSONArray()
            val checklists = buildList {
                for (i in 0 until array.length()) {
                    val checklist = array.optJSONObject(i) ?: continue
                    val itemsArray = checklist.optJSONArray("items") ?: JSONArray()
                    val items = buildList {
                        // Items keep the array's order; position is read as a number but not used
                        // for sorting here.
                        for (j in 0 until itemsArray.length()) {
                            val item = itemsArray.optJSONObject(j) ?: continue
                            add(
                                ChecklistItem(
                                    item.optString("id"), item.optString("text"), item.optBoolean("done"),
                                    item.optString("assignee_id").orNullIfAbsent(),
                                    item.optString("due_date").orNullIfAbsent(), item.optInt("position"),
                                )
                            )
                        }
                    }
                    add(Checklist(checklist.optString("id"), checklist.optString("title"), checklist.optInt("position"), items))
                }
            }
            // Totals come from the rollup object, not from counting items; a missing rollup gives
            // 0 done of 0.
            val rollup = o.optJSONObject("rollup") ?: JSONObject()
            return ChecklistSet(checklists, rollup.optInt("total"), rollup.optInt("done"))
        }

        fun parseComment(o: JSONObject): Comment {
            val id = o.optString("id")
            val authorId = o.optString("author_id")
            // A blank author name becomes "Someone", as it does for notifications.
            val authorName = o.optString("author_name").ifBlank { "Someone" }
            val body = o.optString("body")
            val edited = o.optBoolean("edited")
            val mine = o.optBoolean("mine")
            val deleted = o.optBoolean("deleted")
            val array = o.optJSONArray("reactions") ?: JSONArray()
            val reactions = buildList {
                for (i in 0 until array.length()) {
                    val reaction = array.optJSONObject(i) ?: continue
                    add(Reaction(reaction.optString("emoji"), reaction.optInt("count"), reaction.optBoolean("mine")))
                }
            }
            val mentions = parseStrings(o.optJSONArray("mentions"))
            return Comment(id, authorId, authorName, body, edited, mine, deleted, reactions, mentions, o.optString("created_at"))
        }

        /**
         * Accepts null: with no array the count is 0 and the list is empty.
         */
        fun parseCustomFields(array: JSONArray?): List<CustomField> = buildList {
            val count = array?.length() ?: 0
            for (i in 0 until count) {
                val field = array!!.optJSONObject(i) ?: continue
                val optionsArray = field.optJSONArray("options")
                // Options come either as {value, label} objects or as plain values.
                val options = buildList {
                    val optionCount = optionsArray?.length() ?: 0
                    for (j in 0 until optionCount) {
                        val option = optionsArray!!.opt(j)
                        if (option is JSONObject) {
                            // Example: {"value":"","label":"High"} yields "High"; an object with
                            // both fields blank is dropped.
                            val value = option.optString("value").ifBlank { option.optString("label") }
                            if (value.isNotBlank()) add(value)
                        } else if (option != null) {
                            val value = option.toString().orNullIfAbsent()
                            if (value != null) add(value)
                        }
                    }
                }
                add(
                    CustomField(
                        field.optString("id"), field.optString("key"), field.optString("name"),
                        field.optString("field_type"), options, field.optBoolean("required"),
                    )
                )
            }
        }

        /**
         * share_scope falls back to "private" when blank; project_key is null when absent.
         */
        fun parseFilter(o: JSONObject): SavedFilter = SavedFilter(
            o.optString("id"),
            o.optString("name"),
            o.optString("tql"),
            o.optString("share_scope").ifBlank { "private" },
            o.optString("project_key").orNullIfAbsent(),
            o.optString("owner_id"),
            o.optBoolean("mine"),
            o.optString("created_at"),
        )

        fun parseIssue(o: JSONObject): Issue {
            val status = o.optString("status")
            val statusName = o.optString("status_name").ifBlank { o.optString("status") }
            // isNull is true for both a missing key and JSON null, so either gives null; a value
            // of 3 gives 3.0.
            val storyPoints = if (o.isNull("story_points")) null else o.optDouble("story_points")
            val customObject = o.optJSONObject("custom")
            val custom: Map<String, String> = if (customObject == null) {
                emptyMap()
            } else {
                // LinkedHashMap keeps the order in which keys() yields the names.
                val map = LinkedHashMap<String, String>()
                for (name in customObject.keys()) {
                    // JSON nulls are skipped and other values turned into text, e.g.
                    // {"sev":2,"team":null} gives {"sev"="2"}.
                    if (!customObject.isNull(name)) {
                        map[name] = customObject.opt(name)?.toString() ?: ""
                    }
                }
                map
            }
            return Issue(
                o.optString("key"),
                o.optString("project_key"),
                o.optInt("num"),
                o.optString("summary"),
                o.optString("type"),
                o.optString("type_icon"),
                o.optString("type_name"),
                status,
                statusName,
                o.optString("status_category"),
                o.optString("priority").orNullIfAbsent(),
                o.optString("priority_name").orNullIfAbsent(),
                o.optString("assignee_id").orNullIfAbsent(),
                o.optString("reporter_id").orNullIfAbsent(),
                storyPoints,
                o.optString("due_date").orNullIfAbsent(),
                o.optBoolean("flagged"),
                parseLabels(o.opt("labels")),
                o.optString("description_text"),
                custom,
                o.optString("sprint_id").orNullIfAbsent(),
                o.optString("epic_key").orNullIfAbsent(),
                o.optString("parent_key").orNullIfAbsent(),
            )
        }

        /**
         * A null array gives an empty list; entries that are not objects are skipped.
         */
        fun parseIssues(array: JSONArray?): List<Issue> = buildList {
            val count = array?.length() ?: 0
            for (i in 0 until count) {
                val item = array!!.optJSONObject(i) ?: continue
                add(parseIssue(item))
            }
        }

        /** Labels arrive either as {name} objects or as plain values. */
        fun parseLabels(value: Any?): List<String> {
            // A missing, null or string labels value gives an empty list.
            if (value !is JSONArray) return emptyList()
            return buildList {
                for (i in 0 until value.length()) {
                    val item = value.opt(i)
                    // Example: [{"name":"ui"},"backend","",null] gives ["ui","backend"], since the
                    // JSON null turns into "null" and is dropped.
                    if (item is JSONObject) {
                        val name = item.optString("name")
                        if (name.isNotBlank()) add(name)
                    } else if (item != null) {
                        val name = item.toString().orNullIfAbsent()
                        if (name != null) add(name)
                    }
                }
            }
        }

        fun parseLinks(array: JSONArray?): List<IssueLink> = buildList {
            val count = array?.length() ?: 0
            for (i in 0 until count) {
                val link = array!!.optJSONObject(i) ?: continue
                // A link without a nested issue object keeps its id and types, with empty issue
                // fields.
                val issue = link.optJSONObject("issue") ?: JSONObject()
                val statusName = issue.optString("status_name").ifBlank { issue.optString("status") }
                add(
                    IssueLink(
                        link.optString("id"), link.optString("type"), link.optString("link_type"),
                        issue.optString("key"), issue.optString("summary"), statusName,
                        issue.optString("status_category"), issue.optString("type_icon"),
                    )
                )
            }
        }

        /**
         * issue_seq defaults to 0 when missing.
         */
        fun parseProject(o: JSONObject): Project = Project(
            o.optString("key"), o.optString("name"), o.optString("description"),
            o.optString("template"), o.optInt("issue_seq"),
        )

        /** Returns null when there is no sprint object or it has no id. */
        fun parseSprint(o: JSONObject?): Sprint? {
            // optString gives "" for a missing id, so such objects count as absent; getBacklog
            // skips them and getSprintReport substitutes a placeholder.
            if (o == null || o.optString("id").isBlank()) return null
            return Sprint(
                o.optString("id"),
                o.optString("project_key"),
                o.optString("name"),
                o.optString("goal"),
                o.optString("state"),
                o.optString("start_at").orNullIfAbsent(),
                o.optString("end_at").orNullIfAbsent(),
                o.optString("completed_at").orNullIfAbsent(),
            )
        }

        fun parseMetric(o: JSONObject, name: String): SprintMetric {
            val metric = o.optJSONObject(name) ?: JSONObject()
            val count = metric.optInt("count")
            // Points default to 0.0, so a missing metric gives 0 points and a count of 0.
            val points = metric.optDouble("points", 0.0)
            // SprintMetric takes points first, then count.
            return SprintMetric(points, count)
        }

        fun parseStrings(array: JSONArray?): List<String> = buildList {
            val count = array?.length() ?: 0
            for (i in 0 until count) {
                // Blank entries are skipped; optString returns "" for a missing index.
                val value = array!!.optString(i)
                if (value.isNotBlank()) add(value)
            }
        }

        /** Converts lists, maps and null into their JSON counterparts, recursively for maps. */
        fun toJsonValue(value: Any?): Any = when (value) {
            // JSONObject.NULL is used because put with a Kotlin null would drop the key instead of
            // sending null.
            null -> JSONObject.NULL
            is List<*> -> JSONArray(value)
            is Map<*, *> -> {
                // Map keys are turned into strings with toString, so a key 1 becomes "1".
                val obj = JSONObject()
                for ((key, item) in value) {
                    // The recursion converts nested maps and nulls inside a map; list elements go
                    // straight to the JSONArray constructor.
                    obj.put(key.toString(), toJsonValue(item))
                }
                obj
            }
            else -> value
        }
    }
}
