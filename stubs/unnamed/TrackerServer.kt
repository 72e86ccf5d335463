// Stand-in for the issue tracker's server: its JSON API in memory, on the JDK's com.sun.net.httpserver.
package unnamed

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import okhttp3.MultipartReader
import okio.buffer
import okio.source
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.Instant
import java.util.UUID

/**
 * The tracker's server for every call ApiService and IssueAttachmentUploader make. Users, templates,
 * the workflow and link types are fixed; everything else is built through the API. The first of
 * [users] is the dev user: while [devAuth] is on, a request without an Authorization header acts as
 * that user. The JDK server's single dispatcher thread answers one request at a time, so the
 * records need no locks.
 */
class TrackerServer(
    private val users: List<User>,
    private val orgName: String,
    private val plan: String,
    private val devAuth: Boolean = true,
) {
    class User(val id: String, val email: String, val name: String, val password: String)

    /** Answered as [code] with `{"error","detail"}`. */
    private class Fail(val code: Int, message: String) : Exception(message)

    private class Clause(val field: String, val op: String, val value: String)

    private var server: HttpServer? = null
    private var seq = 0L
    private val tokens = HashMap<String, User>()
    private val projects = LinkedHashMap<String, JSONObject>()
    private val fields = HashMap<String, List<JSONObject>>()
    private val components = HashMap<String, MutableList<JSONObject>>()
    private val issues = LinkedHashMap<String, JSONObject>()
    private val watchers = HashMap<String, LinkedHashSet<String>>()
    private val history = HashMap<String, MutableList<JSONObject>>()
    private val comments = LinkedHashMap<String, JSONObject>()
    private val reactions = HashMap<String, LinkedHashMap<String, LinkedHashSet<String>>>()
    private val checklists = LinkedHashMap<String, JSONObject>()
    private val items = LinkedHashMap<String, JSONObject>()
    private val links = LinkedHashMap<String, JSONObject>()
    private val attachments = LinkedHashMap<String, JSONObject>()
    private val files = HashMap<String, ByteArray>()
    private val filters = LinkedHashMap<String, JSONObject>()
    private val sprints = LinkedHashMap<String, JSONObject>()
    private val buckets = HashMap<String, Map<String, LinkedHashSet<String>>>()
    private val notifications = ArrayList<JSONObject>()

    private val workflow = listOf(
        status("todo", "To Do", "todo", "#8a94a6"),
        status("in_progress", "In Progress", "in_progress", "#2f6fde"),
        status("done", "Done", "done", "#2e9e5b"),
    )
    private val templates = listOf(
        JSONObject().put("template", "scrum").put("name", "Scrum").put("description", "Sprints, a backlog and a board"),
        JSONObject().put("template", "kanban").put("name", "Kanban").put("description", "A continuous board"),
    )
    private val linkTypes = listOf(
        linkType("blocks", "blocks", "is blocked by"),
        linkType("relates", "relates to", "relates to"),
        linkType("duplicates", "duplicates", "is duplicated by"),
    )
    private val actions = mapOf("todo" to "Reopen", "in_progress" to "Start progress", "done" to "Finish")
    private val typeIcons = mapOf("task" to "✓", "bug" to "🐞", "story" to "📗", "epic" to "⚡", "subtask" to "↳")
    private val priorities = listOf("highest", "high", "medium", "low", "lowest")
    private val editable = listOf(
        "summary", "description", "type", "priority", "assignee_id", "story_points", "due_date", "labels", "components",
    )
    private val tqlFields = mapOf(
        "project" to "project_key", "type" to "type", "priority" to "priority", "assignee" to "assignee_id",
        "reporter" to "reporter_id", "sprint" to "sprint_id", "epic" to "epic_key", "parent" to "parent_key",
        "summary" to "summary", "status" to "", "label" to "", "text" to "",
    )
    private val bucketNames = listOf("committed", "completed", "carryover", "added", "removed")

    /** Listens on 127.0.0.1 at [port] (0 picks a free one) and returns the port it got. */
    fun start(port: Int = 0): Int {
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        http.createContext("/") { handle(it) }
        http.start()
        server = http
        return http.address.port
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun handle(ex: HttpExchange) {
        val (code, out) = try {
            200 to route(ex)
        } catch (f: Fail) {
            f.code to error(f.message)
        } catch (e: JSONException) {
            400 to error("Bad request: ${e.message}")
        } catch (e: Exception) {
            500 to error(e.toString())
        }
        val bytes = if (out is ByteArray) out else out.toString().toByteArray()
        if (out !is ByteArray) ex.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
        ex.sendResponseHeaders(code, if (bytes.isEmpty()) -1L else bytes.size.toLong())
        if (bytes.isNotEmpty()) ex.responseBody.write(bytes)
        ex.close()
    }

    private fun error(message: String?) = JSONObject().put("error", message).put("detail", message)

    private fun route(ex: HttpExchange): Any {
        val method = ex.requestMethod
        // The client form-encodes path segments and query values, so each is decoded on its own.
        val seg = ex.requestURI.rawPath.split('/').filter { it.isNotEmpty() }.map { URLDecoder.decode(it, "UTF-8") }
        val query = (ex.requestURI.rawQuery ?: "").split('&').filter { it.isNotEmpty() }.associate {
            val pair = it.split('=', limit = 2)
            URLDecoder.decode(pair[0], "UTF-8") to URLDecoder.decode(pair.getOrElse(1) { "" }, "UTF-8")
        }
        val multipart = ex.requestHeaders.getFirst("Content-Type").orEmpty().startsWith("multipart/")
        val text = if (multipart) "" else ex.requestBody.readBytes().toString(Charsets.UTF_8)
        val body = if (text.isBlank()) JSONObject() else JSONObject(text)
        val header = ex.requestHeaders.getFirst("Authorization")
        val caller = if (header == null) users.first().takeIf { devAuth } else tokens[header.removePrefix("Bearer ").trim()]
        var a = emptyList<String>()
        fun on(m: String, pattern: String): Boolean {
            val parts = pattern.split('/')
            if (m != method || parts.size != seg.size) return false
            val args = ArrayList<String>()
            for (i in parts.indices) if (parts[i] == "*") args += seg[i] else if (parts[i] != seg[i]) return false
            a = args
            return true
        }
        if (on("POST", "api/auth/native-login")) return login(body)
        if (on("GET", "api/me")) return caller?.let { meJson(it).put("authenticated", true) } ?: JSONObject().put("authenticated", false)
        val me = caller ?: throw Fail(401, "Not signed in")
        val base = "http://" + ex.requestHeaders.getFirst("Host")
        return when {
            on("GET", "api/track/projects") -> JSONObject().put("projects", JSONArray(projects.values))
            on("POST", "api/track/projects") -> createProject(body, me)
            on("GET", "api/track/templates") -> JSONObject().put("templates", JSONArray(templates))
            on("GET", "api/track/projects/*/components") -> JSONObject().put("components", JSONArray(components[project(a[0]).getString("key")]!!))
            on("GET", "api/track/projects/*/fields") -> JSONObject().put("fields", JSONArray(fields[project(a[0]).getString("key")]!!))
            on("GET", "api/track/link-types") -> JSONObject().put("link_types", JSONArray(linkTypes))
            on("GET", "api/track/directory") -> directory(query["q"].orEmpty().trim())
            on("POST", "api/track/issues/bulk") -> bulk(body, me)
            on("POST", "api/track/issues") -> issueJson(createIssue(body, me))
            on("GET", "api/track/issues/*") -> detail(issue(a[0]), me, base)
            on("PATCH", "api/track/issues/*") -> issueJson(issue(a[0]).also { patch(it, body, me) })
            on("GET", "api/track/issues/*/transitions") -> JSONObject().put("transitions", JSONArray(transitions(issue(a[0]))))
            on("POST", "api/track/issues/*/transitions") -> JSONObject().also { transition(issue(a[0]), body.optString("transition_id"), me) }
            on("GET", "api/track/issues/*/history") -> JSONObject().put("history", JSONArray(history[issue(a[0]).getString("key")]!!))
            on("POST", "api/track/issues/*/watchers") -> JSONObject().also { watchers[issue(a[0]).getString("key")]!! += me.id }
            on("DELETE", "api/track/issues/*/watchers/*") -> JSONObject().also { watchers[issue(a[0]).getString("key")]!! -= a[1] }
            on("GET", "api/track/issues/*/comments") -> issue(a[0]).let { i ->
                JSONObject().put("comments", JSONArray(comments.values.filter { it["issue_key"] == i["key"] }.map { commentJson(it, me) }))
            }
            on("POST", "api/track/issues/*/comments") -> addComment(issue(a[0]), body, me)
            on("DELETE", "api/track/comments/*") -> deleteComment(a[0], me)
            on("POST", "api/track/comments/*/reactions") -> toggleReaction(a[0], body.optString("emoji"), me)
            on("GET", "api/track/issues/*/checklists") -> checklistsOf(issue(a[0]).getString("key"))
            on("POST", "api/track/issues/*/checklists") -> createChecklist(issue(a[0]).getString("key"), body)
            on("POST", "api/track/checklists/*/items") -> addItem(checklist(a[0]), body)
            on("PATCH", "api/track/checklist-items/*") -> updateItem(item(a[0]), body)
            on("DELETE", "api/track/checklists/*") -> checklist(a[0]).let { cl ->
                checklists.remove(a[0])
                items.values.removeAll { it["checklist_id"] == a[0] }
                checklistsOf(cl.getString("issue_key"))
            }
            on("DELETE", "api/track/checklist-items/*") -> checklist(item(a[0]).getString("checklist_id")).let { cl ->
                items.remove(a[0])
                checklistsOf(cl.getString("issue_key"))
            }
            on("POST", "api/track/issues/*/links") -> addLink(issue(a[0]), body)
            on("DELETE", "api/track/issues/*/links/*") -> deleteLink(issue(a[0]).getString("key"), a[1])
            on("POST", "api/track/issues/*/attachments") -> upload(ex, issue(a[0]), me, base)
            on("DELETE", "api/track/attachments/*") -> JSONObject().also { attachment(a[0]); attachments.remove(a[0]); files.remove(a[0]) }
            on("GET", "api/track/attachments/*/download") -> files[attachment(a[0]).getString("id")]!!
                .also { ex.responseHeaders.set("Content-Type", attachments[a[0]]!!.getString("mime")) }
            on("GET", "api/track/search") -> search(query["tql"].orEmpty(), me).let {
                JSONObject().put("issues", JSONArray(it.map(::issueJson))).put("total", it.size).put("cursor", JSONObject.NULL)
            }
            on("GET", "api/track/search/suggest") -> suggest(query["q"].orEmpty().trim())
            on("GET", "api/track/filters") -> JSONObject().put(
                "filters", JSONArray(filters.values.filter { it["owner_id"] == me.id || it["share_scope"] == "org" }.map { filterJson(it, me) }),
            )
            on("POST", "api/track/filters") -> createFilter(body, me)
            on("DELETE", "api/track/filters/*") -> deleteFilter(a[0], me)
            on("GET", "api/track/projects/*/backlog") -> backlog(project(a[0]))
            on("POST", "api/track/projects/*/backlog/rank") -> JSONObject().also { rank(project(a[0]), body, me) }
            on("POST", "api/track/projects/*/sprints") -> createSprint(project(a[0]).getString("key"), body)
            on("PATCH", "api/track/sprints/*") -> updateSprint(sprint(a[0]), body)
            on("GET", "api/track/projects/*/board") -> board(project(a[0]))
            on("GET", "api/track/reports/sprint/*") -> report(sprint(a[0]))
            on("GET", "api/track/my-work") -> myWork(me)
            on("GET", "api/track/notifications") -> notificationsOf(me)
            on("POST", "api/track/notifications/read") -> markRead(body, me)
            else -> throw Fail(404, "Not found")
        }
    }

    // Records and lookups

    private fun now() = Instant.now().toString()
    private fun id(prefix: String) = prefix + (++seq)
    private fun status(key: String, name: String, category: String, color: String) =
        JSONObject().put("key", key).put("name", name).put("category", category).put("color", color)

    private fun linkType(key: String, outward: String, inward: String) =
        JSONObject().put("key", key).put("outward", outward).put("inward", inward).put("builtin", true)
    /** A string field, or null for a missing or JSON null one. */
    private fun JSONObject.str(name: String): String? = if (isNull(name)) null else optString(name)
    private fun JSONArray.strings(): List<String> = (0 until length()).map { getString(it) }
    private fun user(id: String?) = users.firstOrNull { it.id == id }
    private fun project(key: String) = projects[key] ?: throw Fail(404, "Project not found")
    private fun issue(key: String) = issues[key] ?: throw Fail(404, "Issue not found")
    private fun checklist(id: String) = checklists[id] ?: throw Fail(404, "Checklist not found")
    private fun item(id: String) = items[id] ?: throw Fail(404, "Checklist item not found")
    private fun attachment(id: String) = attachments[id] ?: throw Fail(404, "Attachment not found")
    private fun sprint(id: String) = sprints[id] ?: throw Fail(404, "Sprint not found")
    private fun statusOf(key: String) = workflow.first { it["key"] == key }
    private fun done(issue: JSONObject) = statusOf(issue.getString("status"))["category"] == "done"
    private fun cap(text: String) = text.replaceFirstChar { it.uppercase() }

    // Auth

    private fun login(body: JSONObject): JSONObject {
        val user = users.firstOrNull {
            it.email.equals(body.optString("email").trim(), true) && it.password == body.optString("password")
        } ?: throw Fail(401, "Invalid email or password")
        val token = UUID.randomUUID().toString()
        tokens[token] = user
        return meJson(user).put("token", token)
    }

    private fun meJson(user: User): JSONObject {
        val admin = user === users.first()
        return JSONObject().put("user", JSONObject().put("id", user.id).put("email", user.email).put("name", user.name))
            .put("org", orgName).put("roles", JSONArray().put(if (admin) "admin" else "member")).put("is_admin", admin)
            .put("plan", plan)
    }

    private fun directory(q: String): JSONObject {
        val found = users.filter {
            it.name.contains(q, true) || it.email.contains(q, true) || it.id.contains(q, true)
        }
        return JSONObject().put("users", JSONArray(found.map {
            JSONObject().put("user_id", it.id).put("display_name", it.name).put("email", it.email)
        }))
    }

    // Projects

    private fun createProject(body: JSONObject, me: User): JSONObject {
        val key = body.optString("key").trim()
        val name = body.optString("name").trim()
        val template = body.optString("template").ifBlank { "scrum" }
        if (!key.matches(Regex("[A-Z0-9]{2,10}"))) throw Fail(400, "Key must be 2-10 upper-case letters or digits")
        if (key in projects) throw Fail(409, "Project key already exists")
        if (name.isEmpty()) throw Fail(400, "Name is required")
        if (templates.none { it["template"] == template }) throw Fail(400, "Unknown template")
        val project = JSONObject().put("key", key).put("name", name).put("description", body.optString("description"))
            .put("template", template).put("issue_seq", 0)
        projects[key] = project
        // Scrum tracks an optional environment; kanban asks every issue for its team.
        fields[key] = if (template == "scrum") {
            val options = JSONArray().put(JSONObject().put("value", "dev").put("label", "Development"))
                .put(JSONObject().put("value", "prod").put("label", "Production"))
            listOf(field("environment", "Environment", "select", options, false))
        } else {
            listOf(field("team", "Team", "text", JSONArray(), true))
        }
        components[key] = ArrayList()
        if (body.optBoolean("sample_data")) sample(key, me)
        return project
    }

    private fun field(key: String, name: String, type: String, options: JSONArray, required: Boolean) =
        JSONObject().put("id", id("cf")).put("key", key).put("name", name).put("field_type", type)
            .put("options", options).put("required", required)

    /** A few issues across the statuses, a future sprint holding two of them, two components. */
    private fun sample(key: String, me: User) {
        for (name in listOf("Backend", "Frontend")) {
            components[key]!! += JSONObject().put("id", id("cmp")).put("name", name).put("description", "$name work")
                .put("default_assignee", JSONObject.NULL)
        }
        val custom = JSONObject()
        for (f in fields[key]!!) if (f.getBoolean("required")) custom.put(f.getString("name"), "Core")
        val made = listOf("Set up the build" to "done", "Sign-in screen" to "in_progress", "Issue list" to "todo", "Crash on start" to "todo")
            .map { (summary, status) ->
                val body = JSONObject().put("project_key", key).put("summary", summary)
                    .put("type", if (summary.startsWith("Crash")) "bug" else "story").put("custom", custom)
                createIssue(body, me).put("status", status)
            }
        val sprint = createSprint(key, JSONObject()).getString("id")
        for (issue in made.takeLast(2)) issue.put("sprint_id", sprint)
    }

    // Issues

    private fun createIssue(body: JSONObject, me: User): JSONObject {
        val project = project(body.optString("project_key"))
        if (body.optString("summary").isBlank()) throw Fail(400, "Summary is required")
        val custom = body.optJSONObject("custom") ?: JSONObject()
        fields[project.getString("key")]!!.firstOrNull { it.getBoolean("required") && custom.optString(it.getString("name")).isBlank() }
            ?.let { throw Fail(400, it.getString("name") + " is required") }
        val num = project.getInt("issue_seq") + 1
        val key = project.getString("key") + "-" + num
        val issue = JSONObject().put("key", key).put("project_key", project.getString("key")).put("num", num)
            .put("type", "task").put("status", workflow[0].getString("key")).put("reporter_id", me.id).put("flagged", false)
            .put("labels", JSONArray()).put("description_text", "").put("custom", JSONObject()).put("components", JSONArray())
            .put("rank", ++seq)
        for (f in listOf("priority", "assignee_id", "story_points", "due_date", "sprint_id", "epic_key", "parent_key")) {
            issue.put(f, JSONObject.NULL)
        }
        patch(issue, body, me, false)
        project.put("issue_seq", num)
        issues[key] = issue
        watchers[key] = linkedSetOf(me.id)
        history[key] = ArrayList()
        record(issue, me, "created", null, key)
        return issue
    }

    /** Applies the editable fields present in [body]; JSON null clears one. */
    private fun patch(issue: JSONObject, body: JSONObject, me: User, log: Boolean = true) {
        for (f in editable) {
            if (!body.has(f)) continue
            val value = body.get(f)
            when {
                (f == "summary" || f == "type") && (body.isNull(f) || body.optString(f).isBlank()) -> throw Fail(400, cap(f) + " is required")
                f == "priority" && value != JSONObject.NULL && value.toString() !in priorities -> throw Fail(400, "Unknown priority: $value")
                f == "assignee_id" && value != JSONObject.NULL && user(value.toString()) == null -> throw Fail(400, "Unknown user: $value")
            }
        }
        for (f in editable) {
            if (!body.has(f)) continue
            // A cleared list is empty and a cleared description blank.
            val value = if (!body.isNull(f)) body.get(f) else when (f) {
                "labels", "components" -> JSONArray()
                "description" -> ""
                else -> JSONObject.NULL
            }
            val name = if (f == "description") "description_text" else f
            val old: Any? = issue.opt(name)
            if (plain(old) == plain(value)) continue
            issue.put(name, value)
            if (log) record(issue, me, f, old, value)
            if (f == "assignee_id" && value != JSONObject.NULL) notify(value.toString(), "assigned", issue, me)
        }
        // Custom values are keyed by the field's name and merge one by one.
        val custom = body.optJSONObject("custom") ?: return
        val values = issue.getJSONObject("custom")
        for (name in custom.keys()) {
            val old: Any? = values.opt(name)
            val value = custom.get(name)
            if (value == JSONObject.NULL) values.remove(name) else values.put(name, value)
            if (log && plain(old) != plain(value)) record(issue, me, name, old, value)
        }
    }

    private fun plain(value: Any?): Any = if (value == null || value == JSONObject.NULL) JSONObject.NULL else value.toString()

    private fun display(field: String, value: Any?): Any {
        val text = plain(value) as? String ?: return JSONObject.NULL
        return when (field) {
            "status" -> statusOf(text).getString("name")
            "assignee_id" -> user(text)?.name ?: text
            "priority", "type" -> cap(text)
            "sprint" -> sprints[text]?.getString("name") ?: text
            else -> text
        }
    }

    private fun record(issue: JSONObject, me: User, field: String, from: Any?, to: Any?) {
        history[issue.getString("key")]?.add(
            JSONObject().put("id", ++seq).put("actor_id", me.id).put("at", now()).put("field", field)
                .put("from_value", plain(from)).put("to_value", plain(to))
                .put("from_display", display(field, from)).put("to_display", display(field, to)),
        )
    }

    /** Tells [userId] about [issue], unless that user is the one acting. */
    private fun notify(userId: String, kind: String, issue: JSONObject, actor: User) {
        if (userId == actor.id) return
        notifications += JSONObject().put("id", ++seq).put("user_id", userId).put("kind", kind)
            .put("issue_key", issue.getString("key")).put("actor_name", actor.name)
            .put("payload", JSONObject().put("summary", issue.optString("summary"))).put("read", false).put("created_at", now())
    }

    private fun issueJson(issue: JSONObject): JSONObject {
        val status = statusOf(issue.getString("status"))
        val type = issue.getString("type")
        return JSONObject(issue.toString()).put("type_icon", typeIcons[type] ?: "•").put("type_name", cap(type))
            .put("status_name", status.getString("name")).put("status_category", status.getString("category"))
            .put("priority_name", issue.str("priority")?.let(::cap) ?: JSONObject.NULL)
    }

    private fun detail(issue: JSONObject, me: User, base: String): JSONObject {
        val key = issue.getString("key")
        val names = issue.getJSONArray("components").strings().map { JSONObject().put("name", it) }
        val stored = attachments.values.filter { it["issue_key"] == key }.map { attachmentJson(it, base) }
        return issueJson(issue).put("is_watching", me.id in watchers[key]!!).put("watchers", JSONArray(watchers[key]!!))
            .put("links", linksOf(key)).put("components", JSONArray(names))
            .put("custom_fields", JSONArray(fields[issue.getString("project_key")]!!)).put("attachments", JSONArray(stored))
            .put("subtasks", JSONArray(issues.values.filter { it.str("parent_key") == key }.map(::issueJson)))
    }

    private fun transitions(issue: JSONObject) = workflow.filter { it["key"] != issue["status"] }.map {
        JSONObject().put("id", "to_" + it.getString("key")).put("name", actions[it.getString("key")]).put(
            "to_status", JSONObject().put("key", it["key"]).put("name", it["name"]).put("category", it["category"]),
        )
    }

    private fun transition(issue: JSONObject, transitionId: String, me: User) {
        val to = transitions(issue).firstOrNull { it["id"] == transitionId }?.getJSONObject("to_status")?.getString("key")
            ?: throw Fail(400, "Invalid transition: $transitionId")
        val from = issue.getString("status")
        issue.put("status", to)
        record(issue, me, "status", from, to)
        for (w in watchers[issue.getString("key")]!!) notify(w, "transition", issue, me)
    }

    private fun bulk(body: JSONObject, me: User): JSONObject {
        val op = body.optString("op")
        if (op !in listOf("edit", "assign")) throw Fail(400, "Unknown op: $op")
        val keys = (body.optJSONArray("keys") ?: JSONArray()).strings()
        val payload = body.optJSONObject("payload") ?: JSONObject()
        val succeeded = JSONArray()
        val failed = JSONArray()
        for (key in keys) {
            try {
                val issue = issue(key)
                if (op == "edit") {
                    patch(issue, payload, me)
                } else {
                    patch(issue, JSONObject().put("assignee_id", payload.opt("assignee_id") ?: JSONObject.NULL), me)
                }
                succeeded.put(key)
            } catch (f: Fail) {
                failed.put(JSONObject().put("key", key).put("error", f.message))
            }
        }
        return JSONObject().put("op", op).put("total", keys.size).put("succeeded", succeeded).put("failed", failed)
    }

    // Comments

    private fun addComment(issue: JSONObject, body: JSONObject, me: User): JSONObject {
        val text = body.optString("body").trim()
        if (text.isEmpty()) throw Fail(400, "Comment body is required")
        val key = issue.getString("key")
        val mentions = (body.optJSONArray("mentions") ?: JSONArray()).strings()
        val comment = JSONObject().put("id", id("c")).put("issue_key", key).put("author_id", me.id).put("author_name", me.name)
            .put("body", text).put("edited", false).put("deleted", false).put("mentions", JSONArray(mentions)).put("created_at", now())
        comments[comment.getString("id")] = comment
        watchers[key]!! += me.id
        for (m in mentions) notify(m, "mention", issue, me)
        for (w in watchers[key]!!) if (w !in mentions) notify(w, "comment", issue, me)
        return commentJson(comment, me)
    }

    private fun commentJson(comment: JSONObject, me: User): JSONObject {
        val list = JSONArray()
        for ((emoji, who) in reactions[comment.getString("id")].orEmpty()) {
            if (who.isNotEmpty()) list.put(JSONObject().put("emoji", emoji).put("count", who.size).put("mine", me.id in who))
        }
        return JSONObject(comment.toString()).put("mine", comment["author_id"] == me.id).put("reactions", list)
    }

    private fun comment(id: String) = comments[id] ?: throw Fail(404, "Comment not found")

    private fun deleteComment(id: String, me: User): JSONObject {
        val comment = comment(id)
        if (comment["author_id"] != me.id) throw Fail(403, "Only the author can delete a comment")
        comment.put("deleted", true).put("body", "")
        return JSONObject()
    }

    private fun toggleReaction(id: String, emoji: String, me: User): JSONObject {
        val comment = comment(id)
        if (emoji.isBlank()) throw Fail(400, "Emoji is required")
        val who = reactions.getOrPut(id) { LinkedHashMap() }.getOrPut(emoji) { LinkedHashSet() }
        if (!who.remove(me.id)) who += me.id
        return commentJson(comment, me)
    }

    // Checklists

    private fun itemsOf(checklistId: String) = items.values.filter { it["checklist_id"] == checklistId }.sortedBy { it.getInt("position") }

    /** The issue's whole checklists payload with its rollup. */
    private fun checklistsOf(key: String): JSONObject {
        val list = JSONArray()
        var total = 0
        var done = 0
        for (cl in checklists.values.filter { it["issue_key"] == key }.sortedBy { it.getInt("position") }) {
            val its = itemsOf(cl.getString("id"))
            total += its.size
            done += its.count { it.getBoolean("done") }
            list.put(JSONObject(cl.toString()).put("items", JSONArray(its)))
        }
        return JSONObject().put("checklists", list).put("rollup", JSONObject().put("total", total).put("done", done))
    }

    private fun createChecklist(key: String, body: JSONObject): JSONObject {
        val id = id("cl")
        checklists[id] = JSONObject().put("id", id).put("issue_key", key).put("title", body.optString("title").ifBlank { "Checklist" })
            .put("position", checklists.values.count { it["issue_key"] == key })
        return checklistsOf(key)
    }

    private fun addItem(checklist: JSONObject, body: JSONObject): JSONObject {
        val text = body.optString("text").trim()
        if (text.isEmpty()) throw Fail(400, "Text is required")
        val id = id("ci")
        val position = (itemsOf(checklist.getString("id")).maxOfOrNull { it.getInt("position") } ?: -1) + 1
        items[id] = JSONObject().put("id", id).put("checklist_id", checklist.getString("id")).put("text", text).put("done", false)
            .put("assignee_id", JSONObject.NULL).put("due_date", JSONObject.NULL).put("position", position)
        return checklistsOf(checklist.getString("issue_key"))
    }

    private fun updateItem(item: JSONObject, body: JSONObject): JSONObject {
        if (body.has("done")) item.put("done", body.get("done"))
        return checklistsOf(checklist(item.getString("checklist_id")).getString("issue_key"))
    }

    // Links

    /** The links of [key], each seen from that issue: outward on the source, inward on the target. */
    private fun linksOf(key: String): JSONArray {
        val list = JSONArray()
        for (link in links.values) {
            val outward = link["src"] == key
            if (!outward && link["dst"] != key) continue
            val type = linkTypes.first { it["key"] == link["type"] }
            val other = issueJson(issues[link.getString(if (outward) "dst" else "src")]!!)
            val brief = JSONObject()
            for (f in listOf("key", "summary", "status", "status_name", "status_category", "type_icon")) brief.put(f, other[f])
            list.put(
                JSONObject().put("id", link["id"]).put("type", type["key"])
                    .put("link_type", type[if (outward) "outward" else "inward"]).put("issue", brief),
            )
        }
        return list
    }

    private fun addLink(issue: JSONObject, body: JSONObject): JSONObject {
        val key = issue.getString("key")
        val dst = issue(body.optString("dst_key")).getString("key")
        if (dst == key) throw Fail(400, "An issue cannot link to itself")
        val type = body.optString("type")
        if (linkTypes.none { it["key"] == type }) throw Fail(400, "Unknown link type: $type")
        val id = id("l")
        links[id] = JSONObject().put("id", id).put("src", key).put("dst", dst).put("type", type)
        return JSONObject().put("links", linksOf(key))
    }

    private fun deleteLink(key: String, id: String): JSONObject {
        val link = links[id]?.takeIf { it["src"] == key || it["dst"] == key } ?: throw Fail(404, "Link not found")
        links.remove(link.getString("id"))
        return JSONObject().put("links", linksOf(key))
    }

    // Attachments

    private fun upload(ex: HttpExchange, issue: JSONObject, me: User, base: String): JSONObject {
        val boundary = ex.requestHeaders.getFirst("Content-Type").orEmpty().substringAfter("boundary=", "").trim('"')
        if (boundary.isEmpty()) throw Fail(400, "No file")
        MultipartReader(ex.requestBody.source().buffer(), boundary).use { reader ->
            while (true) {
                val part = reader.nextPart() ?: break
                val disposition = part.headers["Content-Disposition"].orEmpty()
                if (Regex("""\bname="([^"]*)"""").find(disposition)?.groupValues?.get(1) != "file") continue
                val name = Regex("""filename="([^"]*)"""").find(disposition)?.groupValues?.get(1).orEmpty().ifBlank { "upload" }
                val mime = part.headers["Content-Type"].orEmpty().ifBlank { "application/octet-stream" }
                val bytes = part.body.readByteArray()
                val id = id("a")
                val previewable = mime.startsWith("image/") || mime.startsWith("text/") || mime == "application/pdf"
                attachments[id] = JSONObject().put("id", id).put("issue_key", issue.getString("key")).put("filename", name)
                    .put("mime", mime).put("size_bytes", bytes.size).put("previewable", previewable).put("uploaded_by", me.id)
                    .put("created_at", now())
                files[id] = bytes
                return attachmentJson(attachments[id]!!, base)
            }
        }
        throw Fail(400, "No file")
    }

    private fun attachmentJson(attachment: JSONObject, base: String) = JSONObject(attachment.toString())
        .put("download_url", base + "/api/track/attachments/" + attachment.getString("id") + "/download")

    // Search and filters

    /** Parses the small TQL: `field op value` clauses joined by AND, a trailing ORDER BY ignored. */
    private fun parse(tql: String): List<Clause> {
        val tokens = ArrayList<Pair<String, Boolean>>()
        var rest = tql.trim()
        while (rest.isNotEmpty()) {
            val m = Regex("""^(?:"([^"]*)"|(!=|=|~|[^\s=!~"]+))\s*""").find(rest) ?: throw Fail(400, "Bad query: cannot read '$rest'")
            tokens += if (m.groups[1] != null) m.groupValues[1] to true else m.groupValues[2] to false
            rest = rest.substring(m.value.length)
        }
        val order = tokens.indexOfFirst { !it.second && it.first.equals("ORDER", true) }
        val words = if (order >= 0) tokens.subList(0, order) else tokens
        val clauses = ArrayList<Clause>()
        var i = 0
        while (i < words.size) {
            if (i > 0) {
                if (words[i].second || !words[i].first.equals("AND", true)) throw Fail(400, "Bad query: expected AND")
                i++
            }
            if (i + 3 > words.size) throw Fail(400, "Bad query: incomplete clause")
            val (field, op, value) = words.subList(i, i + 3)
            val name = field.first.lowercase()
            if (field.second || name !in tqlFields) throw Fail(400, "Bad query: unknown field ${field.first}")
            if (op.second || op.first !in listOf("=", "!=", "~")) throw Fail(400, "Bad query: unknown operator ${op.first}")
            clauses += Clause(name, op.first, value.first)
            i += 3
        }
        return clauses
    }

    private fun values(issue: JSONObject, field: String): List<String> = when (field) {
        "status" -> statusOf(issue.getString("status")).let { listOf(it.getString("key"), it.getString("name")) }
        "label" -> issue.getJSONArray("labels").strings()
        "text" -> listOf(issue.getString("summary"), issue.getString("description_text"))
        else -> listOfNotNull(issue.str(tqlFields[field]!!))
    }

    private fun search(tql: String, me: User): List<JSONObject> {
        val clauses = parse(tql)
        return issues.values.filter { issue ->
            clauses.all { c ->
                val v = if ((c.field == "assignee" || c.field == "reporter") && c.value.equals("me", true)) me.id else c.value
                val have = values(issue, c.field)
                when (c.op) {
                    "=" -> have.any { it.equals(v, true) }
                    "!=" -> have.none { it.equals(v, true) }
                    else -> have.any { it.contains(v, true) }
                }
            }
        }
    }

    private fun suggest(q: String): JSONObject {
        val byKey = issues.values.filter { it.getString("key").startsWith(q, true) }
        val bySummary = issues.values.filter { it !in byKey && it.getString("summary").contains(q, true) }
        return JSONObject().put("suggestions", JSONArray((byKey + bySummary).take(10).map {
            val o = issueJson(it)
            val brief = JSONObject()
            for (f in listOf("key", "project_key", "summary", "type_icon", "status", "status_category")) brief.put(f, o[f])
            brief
        }))
    }

    private fun filterJson(filter: JSONObject, me: User) = JSONObject(filter.toString()).put("mine", filter["owner_id"] == me.id)

    private fun createFilter(body: JSONObject, me: User): JSONObject {
        val name = body.optString("name").trim()
        val tql = body.optString("tql").trim()
        if (name.isEmpty() || tql.isEmpty()) throw Fail(400, "Name and query are required")
        val scope = body.optString("share_scope").ifBlank { "private" }
        if (scope != "private" && scope != "org") throw Fail(400, "Unknown share scope: $scope")
        val project = parse(tql).firstOrNull { it.field == "project" && it.op == "=" }?.value
        val id = id("f")
        filters[id] = JSONObject().put("id", id).put("name", name).put("tql", tql).put("share_scope", scope)
            .put("project_key", project ?: JSONObject.NULL).put("owner_id", me.id).put("created_at", now())
        return filterJson(filters[id]!!, me)
    }

    private fun deleteFilter(id: String, me: User): JSONObject {
        val filter = filters[id] ?: throw Fail(404, "Filter not found")
        if (filter["owner_id"] != me.id) throw Fail(403, "Only the owner can delete a filter")
        filters.remove(id)
        return JSONObject()
    }

    // Planning

    private fun projectIssues(key: String) = issues.values.filter { it["project_key"] == key }.sortedBy { it.getLong("rank") }

    private fun sprintIssues(id: String) = issues.values.filter { it.str("sprint_id") == id }.sortedBy { it.getLong("rank") }

    private fun createSprint(key: String, body: JSONObject): JSONObject {
        val id = id("s")
        val count = sprints.values.count { it["project_key"] == key }
        val sprint = JSONObject().put("id", id).put("project_key", key)
            .put("name", body.optString("name").trim().ifEmpty { "$key Sprint ${count + 1}" }).put("goal", body.optString("goal"))
            .put("state", "future").put("start_at", JSONObject.NULL).put("end_at", JSONObject.NULL).put("completed_at", JSONObject.NULL)
        sprints[id] = sprint
        buckets[id] = bucketNames.associateWith { LinkedHashSet() }
        return sprint
    }

    private fun updateSprint(sprint: JSONObject, body: JSONObject): JSONObject {
        val id = sprint.getString("id")
        val b = buckets[id]!!
        when (val state = body.getString("state")) {
            "active" -> {
                if (sprints.values.any { it !== sprint && it["project_key"] == sprint["project_key"] && it["state"] == "active" }) {
                    throw Fail(400, "Another sprint is already active")
                }
                sprint.put("state", "active").put("start_at", now())
                b["committed"]!!.addAll(sprintIssues(id).map { it.getString("key") })
            }
            "closed" -> {
                val (finished, open) = sprintIssues(id).partition(::done)
                b["completed"]!!.addAll(finished.map { it.getString("key") })
                b["carryover"]!!.addAll(open.map { it.getString("key") })
                for (issue in open) issue.put("sprint_id", JSONObject.NULL)
                sprint.put("state", "closed").put("completed_at", now())
            }
            else -> throw Fail(400, "Unknown sprint state: $state")
        }
        return sprint
    }

    /** Moves an issue to the end of a sprint, or to the backlog; moves in or out of an active sprint count for its report. */
    private fun rank(project: JSONObject, body: JSONObject, me: User) {
        val issue = issue(body.optString("issue_key"))
        if (issue["project_key"] != project["key"]) throw Fail(404, "Issue not found")
        val to = if (body.isNull("sprint")) null else sprint(body.getString("sprint")).getString("id")
        val from = issue.str("sprint_id")
        val key = issue.getString("key")
        fun active(id: String?) = id?.let { buckets[it] }?.takeIf { sprints[id]!!["state"] == "active" }
        if (from != to) {
            active(from)?.let { it["removed"]!! += key; it["added"]!! -= key }
            active(to)?.let { it["added"]!! += key; it["removed"]!! -= key }
            record(issue, me, "sprint", from, to)
        }
        issue.put("sprint_id", to ?: JSONObject.NULL).put("rank", ++seq)
    }

    private fun backlog(project: JSONObject): JSONObject {
        val key = project.getString("key")
        val mine = projectIssues(key)
        val open = sprints.values.filter { it["project_key"] == key && it["state"] != "closed" }.map {
            JSONObject().put("sprint", it).put("issues", JSONArray(sprintIssues(it.getString("id")).map(::issueJson)))
        }
        return JSONObject().put("project", project).put("sprints", JSONArray(open))
            .put("backlog", JSONArray(mine.filter { it.isNull("sprint_id") && it["type"] != "epic" }.map(::issueJson)))
            .put("epics", JSONArray(mine.filter { it["type"] == "epic" }.map(::issueJson)))
    }

    private fun board(project: JSONObject): JSONObject {
        val key = project.getString("key")
        val active = sprints.values.firstOrNull { it["project_key"] == key && it["state"] == "active" }
        val shown = if (active != null) sprintIssues(active.getString("id")) else projectIssues(key).filter { it["type"] != "epic" }
        val columns = workflow.map { st ->
            JSONObject().put("status", st).put("issues", JSONArray(shown.filter { it["status"] == st["key"] }.map(::issueJson)))
        }
        return JSONObject().put("project", project).put("columns", JSONArray(columns))
    }

    private fun report(sprint: JSONObject): JSONObject {
        val id = sprint.getString("id")
        val sets = LinkedHashMap<String, Set<String>>(buckets[id]!!)
        if (sprint["state"] != "closed") {
            // Still running: completed and carryover come from the current statuses.
            val (finished, open) = sprintIssues(id).partition(::done)
            sets["completed"] = finished.map { it.getString("key") }.toSet()
            sets["carryover"] = open.map { it.getString("key") }.toSet()
        }
        val scope = (sets["committed"]!! + sets["added"]!!) - sets["removed"]!!
        fun points(keys: Collection<String>) =
            keys.mapNotNull { issues[it] }.sumOf { if (it.isNull("story_points")) 0.0 else it.getDouble("story_points") }
        fun pct(part: Double, whole: Double) = if (whole <= 0.0) 0 else Math.round(100 * part / whole).toInt()
        val summary = JSONObject()
        val lists = JSONObject()
        for (name in bucketNames) {
            val keys = sets[name]!!
            summary.put(name, JSONObject().put("count", keys.size).put("points", points(keys)))
            lists.put(name, JSONArray(keys.mapNotNull { issues[it] }.map(::issueJson)))
        }
        summary.put("completion_rate_pct", pct(sets["completed"]!!.size.toDouble(), scope.size.toDouble()))
            .put("points_completion_pct", pct(points(sets["completed"]!!), points(scope)))
        return JSONObject().put("sprint", sprint).put("summary", summary).put("issues", lists)
    }

    // Personal

    private fun myWork(me: User): JSONObject {
        val mentioned = comments.values.filter { !it.getBoolean("deleted") && me.id in it.getJSONArray("mentions").strings() }
            .map { it.getString("issue_key") }.toSet()
        return JSONObject()
            .put("assigned", JSONArray(issues.values.filter { it.str("assignee_id") == me.id && !done(it) }.map(::issueJson)))
            .put("mentioned", JSONArray(issues.values.filter { it.getString("key") in mentioned }.map(::issueJson)))
            .put("watching", JSONArray(issues.values.filter { me.id in watchers[it.getString("key")]!! }.map(::issueJson)))
    }

    private fun notificationsOf(me: User): JSONObject {
        val mine = notifications.filter { it["user_id"] == me.id }.asReversed()
        return JSONObject().put("notifications", JSONArray(mine)).put("unread_count", mine.count { !it.getBoolean("read") })
    }

    private fun markRead(body: JSONObject, me: User): JSONObject {
        val ids = (body.optJSONArray("ids") ?: JSONArray()).let { arr -> (0 until arr.length()).map { arr.getLong(it) } }
        for (n in notifications) {
            if (n["user_id"] == me.id && (body.optBoolean("all") || n.getLong("id") in ids)) n.put("read", true)
        }
        return JSONObject().put("unread_count", notifications.count { it["user_id"] == me.id && !it.getBoolean("read") })
    }
}
