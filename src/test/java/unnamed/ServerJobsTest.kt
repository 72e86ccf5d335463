/*
 * Drives each ApiService call over HTTP against a TrackerServer on a local port and checks the
 * parsed results and the exceptions raised. Before each test the server is bound, and the
 * service's session is pointed at the port it returns; after the test the server is stopped. Tests
 * reach the suspending service methods through call, which blocks the test thread, and through
 * fails, which expects one exception type. Every test starts from an empty server, so it creates
 * its own project and issues, often through seed.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Every ApiService job, and the uploader, against the in-memory tracker server. */
@RunWith(RobolectricTestRunner::class)
class ServerJobsTest {
    /**
     * Both users have the password pw. Without a sign-in, calls here act as u1: the creator
     * becomes the only watcher, and the notification actor is Dev User.
     */
    private val users = listOf(
        TrackerServer.User("u1", "dev@example.com", "Dev User", "pw"),
        TrackerServer.User("u2", "ann@example.com", "Ann", "pw"),
    )
    /**
     * JUnit builds a new instance for each test method, so every test gets its own server and
     * empty data.
     */
    private val server = TrackerServer(users, "Acme", "pro")
    /**
     * Set in start because it needs the Robolectric application, which only exists once the runner
     * has set up the test.
     */
    private lateinit var api: ApiService

    @Before
    fun start() {
        api = ApiService(RuntimeEnvironment.getApplication())
        // start returns the bound port, so the base URL always names the server that was just
        // started.
        api.session.setBaseUrl("http://127.0.0.1:${server.start()}")
    }

    @After
    fun stop() = server.stop()

    /**
     * Runs one suspending call to completion on the test thread with the service as receiver, so a
     * block reads as plain calls such as getProjects().
     */
    private fun <T> call(block: suspend ApiService.() -> T): T = runBlocking { api.block() }

    /**
     * Returns the thrown E so its message can be checked; assertThrows fails the test on no
     * exception or on a different type.
     */
    private inline fun <reified E : Throwable> fails(noinline block: suspend ApiService.() -> Unit): E =
        assertThrows(E::class.java) { call(block) }

    /**
     * Creates project TRK and then one issue per summary in order, so the first is TRK-1 and the
     * second TRK-2; every optional field is null.
     */
    private fun seed(vararg summaries: String) = call {
        createProject("TRK", "Demo", "scrum", false)
        summaries.map { createIssue("TRK", it, "", null, null, null, null, null, null, null, null) }
    }

    @Test
    fun signInAndWhoAmI() {
        fails<NotAuthenticatedException> { signIn("dev@example.com", "wrong") }
        val ann = call { signIn("ann@example.com", "pw") }
        assertEquals("Ann" to "Acme", ann.name to ann.org)
        assertTrue(api.session.token().isNotBlank())
        // The token stored by signIn makes later calls act as u2 instead of the default user.
        assertEquals("u2", call { getCurrentUser() }.id)
        // No one signed in: /api/me's "authenticated": false and a 401 both read as NotAuthenticatedException.
        api.session.preferences.edit().remove("bearer_token").apply()
        // devAuth is off here, so requests that carry no token are not authenticated.
        val strict = TrackerServer(users, "Acme", "pro", devAuth = false)
        // The base URL ends in a slash here, so the calls must also resolve their paths when
        // joined onto one.
        api.session.setBaseUrl("http://127.0.0.1:${strict.start()}/")
        try {
            fails<NotAuthenticatedException> { getCurrentUser() }
            fails<NotAuthenticatedException> { getProjects() }
        } finally {
            strict.stop()
        }
    }

    @Test
    fun projectsAndMetadata() {
        // A project without sample data starts its issue sequence at 0.
        assertEquals(0, call { createProject("TRK", "Demo", "scrum", false) }.issueSeq)
        // The last argument asks for sample data: DEMO comes back with four issues, two components
        // and one required field.
        call { createProject("DEMO", "Sample", "kanban", true) }
        // Projects are listed in creation order.
        assertEquals(listOf("TRK" to 0, "DEMO" to 4), call { getProjects() }.map { it.key to it.issueSeq })
        assertEquals(listOf("Backend", "Frontend"), call { getComponents("DEMO") }.map { it.name })
        assertEquals(listOf("dev", "prod"), call { getFields("TRK") }.single().options)
        assertTrue(call { getFields("DEMO") }.single().required)
    }

    @Test
    fun issuesCreateReadUpdateTransitionAndWatch() {
        call { createProject("TRK", "Demo", "scrum", false) }
        // The server refuses "" as a priority or an assignee, so blank optional fields were left out.
        val a = call { createIssue("TRK", "A", "", "", "", "", null, "", null, null, null) }
        // With blank fields the type falls back to task and no priority is set; the key is the
        // project key plus the next sequence number.
        assertEquals(listOf("TRK-1", "task", null), listOf(a.key, a.type, a.priority))
        call {
            createIssue("TRK", "B", "bug", "Text", "high", "u2", 3.0, "2030-01-02", listOf("x"), listOf("Backend"), mapOf("Environment" to "prod"))
        }
        // The priority id high comes back with the display name High, and the components and
        // custom values are kept.
        val b = call { getIssueDetail("TRK-2") }
        assertEquals(listOf("u2", "High", "2030-01-02"), listOf(b.issue.assigneeId, b.issue.priorityName, b.issue.dueDate))
        assertEquals(listOf("Backend") to mapOf("Environment" to "prod"), b.components to b.issue.custom)
        // Only the creator u1 watches, even though the issue is assigned to u2.
        assertEquals(listOf("u1"), b.watchers)
        assertEquals("High", call { updateIssue("TRK-1", mapOf("priority" to "high")) }.priorityName)
        // Mapping a field to null clears it.
        assertNull(call { updateIssue("TRK-1", mapOf("priority" to null)) }.priority)
        // History starts with the creation, then has one entry per change, so both priority edits
        // appear.
        assertEquals(listOf("created", "priority", "priority"), call { getHistory("TRK-1") }.map { it.field })
        // A missing key raises ApiException carrying the server's error text.
        assertEquals("Issue not found", fails<ApiException> { getIssue("TRK-9") }.message)
        assertEquals(listOf("In Progress", "Done"), call { getTransitions("TRK-1") }.map { it.toName })
        call { transitionIssue("TRK-1", "to_done") }
        assertEquals("Done", call { getIssue("TRK-1") }.statusName)
        // Watching is set per user id by flag, and isWatching must follow each change.
        call { setWatching("TRK-1", false, "u1") }
        assertFalse(call { getIssueDetail("TRK-1") }.isWatching)
        call { setWatching("TRK-1", true, "u1") }
        assertTrue(call { getIssueDetail("TRK-1") }.isWatching)
    }

    @Test
    fun commentsChecklistsAndLinks() {
        seed("A", "B")
        // A comment by the current user is marked mine; no mentions were passed.
        val c = call { addComment("TRK-1", "hi", emptyList()) }
        assertTrue(c.mine && c.mentions.isEmpty())
        // The same emoji toggles: the first call adds it with count 1, the second removes it.
        assertEquals(1, call { toggleReaction(c.id, "👍") }.reactions.single().count)
        assertTrue(call { toggleReaction(c.id, "👍") }.reactions.isEmpty())
        call { deleteComment(c.id) }
        // A deleted comment stays in the list, flagged deleted and with an empty body.
        assertEquals(true to "", call { getComments("TRK-1") }.single().let { it.deleted to it.body })

        // A blank title is replaced with Checklist.
        var set = call { createChecklist("TRK-1", "") }
        val list = set.checklists.single()
        assertEquals("Checklist", list.title)
        set = call { addChecklistItem(list.id, "one") }
        val item = set.checklists[0].items[0].id
        // Each checklist call returns the whole set, whose counts cover all items: one item marked
        // done gives total 1, done 1.
        set = call { updateChecklistItem(item, mapOf("done" to true)) }
        assertEquals(1 to 1, set.total to set.done)
        assertEquals(0, call { deleteChecklistItem(item) }.total)
        assertTrue(call { deleteChecklist(list.id) }.checklists.isEmpty())

        // A link shows on both issues: TRK-1 blocks TRK-2 reads as is blocked by on TRK-2, and
        // deleting it there also removes it from TRK-1.
        val links = call { addLink("TRK-1", "TRK-2", "blocks") }
        assertEquals("TRK-2", links.single().key)
        assertEquals("is blocked by", call { getIssueDetail("TRK-2") }.links.single().linkType)
        assertTrue(call { deleteLink("TRK-2", links[0].id) }.isEmpty())
        assertTrue(call { getIssueDetail("TRK-1") }.links.isEmpty())
    }

    @Test
    fun searchSuggestionsAndFilters() {
        seed("Alpha", "Beta")
        call { transitionIssue("TRK-2", "to_done") }
        val todo = call { search("project = TRK AND status = \"To Do\" ORDER BY rank") }
        // Only TRK-1 is still To Do once TRK-2 has moved to Done; a null cursor means there is no
        // further page.
        assertEquals(Triple(listOf("TRK-1"), 1, null), Triple(todo.items.map { it.key }, todo.total, todo.cursor))
        // The lowercase query alp matches the summary Alpha.
        assertEquals(listOf("TRK-1"), call { suggest("alp") }.map { it.key })
        assertEquals(2, call { getProjectIssues("TRK") }.size)
        val f = call { createFilter("Mine", "project = TRK AND assignee = me", "private") }
        // The filter's project key and its mine flag are read from its query text.
        assertEquals("TRK" to true, f.projectKey to f.mine)
        assertEquals(listOf(f.id), call { getFilters() }.map { it.id })
        call { deleteFilter(f.id) }
        assertTrue(call { getFilters() }.isEmpty())
    }

    @Test
    fun planningFromBacklogToSprintReport() {
        seed("A", "B")
        // A blank name becomes the project key plus a sprint number, and a new sprint starts in
        // the future state.
        val s = call { createSprint("TRK", " ", "Ship") }
        assertEquals("TRK Sprint 1" to "future", s.name to s.state)
        call {
            // Each rank into the sprint appends, so the order of these two calls sets the sprint's
            // issue order.
            rankBacklogIssue("TRK", "TRK-1", s.id)
            rankBacklogIssue("TRK", "TRK-2", s.id)
        }
        assertEquals(listOf("TRK-1", "TRK-2"), call { getBacklog("TRK") }.sprints.single().issues.map { it.key })
        assertEquals("active", call { updateSprint(s.id, mapOf("state" to "active")) }.state)
        // A null sprint id sends TRK-2 back to the backlog while the sprint is active.
        call { rankBacklogIssue("TRK", "TRK-2", null) }
        assertEquals(listOf("TRK-2"), call { getBacklog("TRK") }.backlog.map { it.key })
        // Finishing TRK-1 places it in Done, the third of the board's three columns.
        call { transitionIssue("TRK-1", "to_done") }
        // The board shows the active sprint's issues only.
        assertEquals(listOf(listOf(), listOf(), listOf("TRK-1")), call { getBoard("TRK") }.columns.map { c -> c.issues.map { it.key } })
        call { updateSprint(s.id, mapOf("state" to "closed")) }
        val r = call { getSprintReport(s.id) }
        val counts = listOf(r.committed, r.completed, r.carryover, r.added, r.removed).map { it.count }
        // Two were committed, one was completed, and TRK-2 counts as removed; a rate of 100 with
        // one of two completed shows the removed issue is left out of it.
        assertEquals(listOf(2, 1, 0, 0, 1) to 100, counts to r.completionRatePct)
        // The report's issue map keeps this fixed key order.
        assertEquals(listOf("committed", "completed", "carryover", "added", "removed"), r.issues.keys.toList())
    }

    @Test
    fun myWorkNotificationsAndBulk() {
        call { createProject("TRK", "Demo", "scrum", false) }
        // TRK-1 is assigned to u2 while u1 is acting; u1's comment then mentions u2.
        call { createIssue("TRK", "A", "", null, null, "u2", null, null, null, null, null) }
        call { addComment("TRK-1", "see this", listOf("u2")) }
        call { signIn("ann@example.com", "pw") }
        val work = call { getMyWork() }
        val lists = listOf(work.assigned, work.mentioning, work.watching).map { l -> l.map { it.key } }
        // Ann is assigned and mentioned but not watching, since only the creator watches.
        assertEquals(listOf(listOf("TRK-1"), listOf("TRK-1"), listOf()), lists)
        val page = call { getNotifications() }
        // Newest first: the mention came after the assignment.
        assertEquals(listOf("mention", "assigned"), page.items.map { it.kind })
        assertEquals(2 to "Dev User", page.unreadCount to page.items[0].actorName)
        call { markNotificationRead(page.items[0].id) }
        assertEquals(1, call { getNotifications() }.unreadCount)
        call { markAllNotificationsRead() }
        assertEquals(0, call { getNotifications() }.unreadCount)
        // Bulk results are per key: the unknown X-9 fails with the server's message, TRK-1
        // succeeds, and total counts both.
        val bulk = call { bulkUpdate(listOf("TRK-1", "X-9"), "assign", mapOf("assignee_id" to "u1")) }
        assertEquals(listOf("TRK-1") to listOf(BulkFailure("X-9", "Issue not found")), bulk.succeeded to bulk.failed)
        assertEquals(2, bulk.total)
    }

    @Test
    fun attachmentUploadAndDelete() {
        seed("A")
        // Runs the uploader on the IO dispatcher and blocks until it returns the stored
        // attachment; the body is always three bytes.
        fun upload(type: String, name: String, key: String) =
            runBlocking(Dispatchers.IO) { IssueAttachmentUploader(type, name, "abc".toByteArray(), api, key).invokeWith(this) }
        // A blank type and name fall back to application/octet-stream and upload, and that type is
        // not previewable.
        val a = upload("", "", "TRK-1")
        assertEquals(listOf("upload", "application/octet-stream", 3L, false), listOf(a.name, a.mimeType, a.sizeBytes, a.previewable))
        assertTrue(upload("text/plain", "a.txt", "TRK-1").previewable)
        assertEquals(listOf("upload", "a.txt"), call { getIssueDetail("TRK-1") }.attachments.map { it.name })
        // An upload to a missing issue surfaces the server's ApiException through the uploader.
        assertEquals("Issue not found", assertThrows(ApiException::class.java) { upload("", "x", "X-1") }.message)
        call { deleteAttachment(a.id) }
        assertEquals(listOf("a.txt"), call { getIssueDetail("TRK-1") }.attachments.map { it.name })
    }
}
