/*
 * Runs each screen of the app end to end in Robolectric against a local tracker server started
 * fresh for every test. A separate ApiService on the same server seeds projects and issues before
 * launch and changes them behind the app's back. Afterwards it reads back what the app saved,
 * while AppDriver performs the taps, typing and waits. Each test follows one flow: start the
 * server, optionally seed, open the app, act, then assert on screen text and server state. stop
 * closes the activity before the server shuts down.
 */
package unnamed

import android.app.Activity
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Each screen's main job, through MainActivity's views, against the tracker stand-in. */
@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    private val context = RuntimeEnvironment.getApplication()
    private val users = listOf(
        TrackerServer.User("u1", "dev@example.com", "Dev User", "pw"),
        TrackerServer.User("u2", "ann@example.com", "Ann", "pw"),
    )
    /**
     * Started anew in start() for each test, and its port forms url.
     */
    private val server = TrackerServer(users, "Acme", "pro")
    private var url = ""
    /**
     * Lazy, so it is built only after start() has set url.
     */
    private val api by lazy { ApiService(context).apply { session.setBaseUrl(url) } }
    private var app: AppDriver? = null

    @Before
    fun start() {
        url = "http://127.0.0.1:${server.start()}"
    }

    @After
    fun stop() {
        app?.close()
        server.stop()
    }

    /** Project TRK "Demo" with its samples (TRK-1 done, TRK-2 in progress, TRK-3 and TRK-4 in a future sprint), then the app as the dev user. */
    private fun demo(): AppDriver {
        // Seeded before the activity starts, so the first screen already lists the project.
        runBlocking { api.createProject("TRK", "Demo", "scrum", true) }
        return AppDriver(url).also { app = it }
    }

    private fun issue(key: String) = runBlocking { api.getIssue(key) }

    /** The file the app is handed for its last picker, and the picker's action. */
    private fun pick(file: File): String {
        // The latest startActivityForResult request. Answering it with RESULT_OK and the file's
        // URI is how the app receives a picked file.
        val asked = shadowOf(app!!.activity).nextStartedActivityForResult
        shadowOf(app!!.activity).receiveResult(asked.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        return asked.intent.action!!
    }

    @Test
    fun signInShowsTheErrorsThenProjects() {
        // With dev auth off the quick connect fails, which forces the password sign-in path.
        val strict = TrackerServer(users, "Acme", "pro", devAuth = false)
        val address = "http://127.0.0.1:${strict.start()}"
        try {
            // A stored token the server does not accept makes the app report an expired session at
            // launch and clear the token.
            api.session.preferences.edit().putString("bearer_token", "lapsed").commit()
            val app = AppDriver(address).also { this.app = it }.await("Session expired — sign in again")
            assertEquals("", api.session.token())
            app.type("Server", address).tap("Connect").await("Dev-auth connect failed: Not signed in")
            // Toggling the theme redraws the screen without the connect error.
            app.tap("Dark").until { "Dev-auth" !in it }
            app.type("Email", "dev@example.com").type("Password", "nope").tap("Sign in").await("Not signed in")
            app.type("Password", "pw").tap("Sign in").await("No projects yet").await("Dev User · Acme")
        } finally {
            // Stopped in finally even if an assertion fails, since stop() only handles the shared
            // server.
            strict.stop()
        }
    }

    @Test
    fun newProjectOpensOnItsBoardWhereACardMoves() {
        val app = AppDriver(url).also { app = it }
        app.tap("New project").type("Key", "x").type("Project name", "Demo").tap("Scrum ▾").tap("Kanban")
        // The after argument picks the form's Create button over an earlier one with the same
        // text. The key "x" is refused, while the typed name stays in its field.
        app.tap("Create", "Kanban ▾").await("Key must be 2-10 upper-case letters or digits").until { "[Project name: Demo]" in it }
        app.type("Key", "TRK").tap("☐ Sample data").await("☑ Sample data").tap("Create", "Kanban ▾")
        app.until { "Key must be" !in it && "Project name" !in it }.tap("TRK  Demo").await("To Do")
        assertEquals("kanban", runBlocking { api.getProjects() }.single().template)
        // Move opens a per-card menu of the transitions allowed from its status.
        app.tap("Move", "TRK-3  Issue list").await("Start progress  →  In Progress").tap("Finish  →  Done")
        app.until { "TRK-3" in it.substringAfter("\nDone\n") }.tap("Move", "TRK-4  Crash on start").await("Finish  →  Done")
        // Done on the server while the app still offers Finish, so the app's attempt is rejected
        // and the refreshed menu offers Reopen.
        runBlocking { api.transitionIssue("TRK-4", "to_done") }
        app.tap("Finish  →  Done").await("Invalid transition: to_done").tap("Move", "TRK-4  Crash on start").await("Reopen  →  To Do")
    }

    @Test
    fun issuesViewSetsPriorityAndAssigneeOfTheSelected() {
        val app = demo().tap("TRK  Demo").tap("ISSUES").tap("Select").tap("☐ TRK-3 Issue list")
        // The bulk change reports issues updated out of those selected.
        app.tap("Priority ▾").tap("High").await("1 of 1 updated")
        app.tap("Select").tap("☐ TRK-3 Issue list").tap("☐ TRK-4 Crash on start").tap("Assignee ▾").tap("Ann").await("2 of 2 updated")
        assertEquals(listOf("high", "u2", "u2"), listOf(issue("TRK-3").priority, issue("TRK-3").assigneeId, issue("TRK-4").assigneeId))
    }

    @Test
    fun backlogPlansSprints() {
        val app = demo().tap("TRK  Demo").tap("BACKLOG").await("TRK Sprint 1 (future)")
        app.tap("New sprint").type("Name", "Next").tap("Save").await("Next (future)")
        app.tap("Move ▾", "TRK-1  Set up the build").tap("Next").await("Moved to sprint")
        // Reads the server's backlog to confirm which sprint now holds TRK-1.
        assertEquals("Next", runBlocking { api.getBacklog("TRK") }.sprints.single { w -> w.issues.any { it.key == "TRK-1" } }.sprint.name)
        app.tap("Move ▾", "TRK-1  Set up the build").tap("Backlog").await("Moved to backlog")
        app.tap("Start").await("TRK Sprint 1 (active)").tap("Report").await("committed 2 · 0")
        // Finished on the server before completion, so one committed issue completes and the other
        // carries over.
        runBlocking { api.transitionIssue("TRK-3", "to_done") }
        app.tap("BACKLOG").tap("Complete").await("Sprint completed").await("completed 1 · 0").await("carryover 1 · 0")
    }

    @Test
    fun createTabCreatesAndOpensAnIssue() {
        runBlocking { api.createProject("KAN", "Flow", "kanban", false) }
        val app = demo().tap("Create").tap("Select a project ▾").tap("Demo").type("Summary", "Fix login").tap("— ▾").tap("prod").tap("Backend").await("✓ Backend")
        // Switching to a project without that field clears it and the component, so only Team is
        // saved.
        app.tap("Demo ▾").tap("Flow").until { "Backend" !in it }.type("Team", "Core").tap("Create issue").await("KAN-1  Fix login · To Do")
        val detail = runBlocking { api.getIssueDetail("KAN-1") }
        assertEquals(listOf(mapOf("Team" to "Core"), emptyList<String>()), listOf(detail.issue.custom, detail.components))
    }

    @Test
    fun issueFieldsTransitionAndWatch() {
        val app = demo()
        // Seeded through the API so the detail screen has a description and a due date to show.
        runBlocking { api.updateIssue("TRK-3", mapOf("description" to "Rows of issues", "due_date" to "2027-01-31")) }
        app.tap("TRK  Demo").tap("TRK-3  Issue list").await("TRK-3  Issue list · To Do").await("Rows of issues").await("2027-01-31")
        app.tap("Story ▾").tap("Bug").await("Type updated").await("type: Story → Bug").tap("None ▾").tap("High").await("Priority updated")
        app.tap("Unassigned ▾").tap("Ann").await("Assignee updated").type("Points", "5").tap("Save").await("Points updated")
        // A blank label adds nothing, so only ui appears in the labels asserted below.
        app.type("Add label", "   ").tap("Add").type("Add label", "ui").tap("Add").await("ui ×").tap("Backend").await("✓ Backend")
        app.tap("— ▾").tap("prod").await("Environment updated")
        app.tap("Start progress  →  In Progress").await("TRK-3  Issue list · In Progress").await("status: To Do → In Progress")
        // The issue opens as watched, and tapping toggles watching off.
        app.tap("☑ Watch").await("☐ Watch")
        val issue = issue("TRK-3")
        assertEquals(listOf("bug", "high", "u2", 5.0, listOf("ui"), mapOf("Environment" to "prod")),
            listOf(issue.type, issue.priority, issue.assigneeId, issue.storyPoints, issue.labels, issue.custom))
    }

    @Test
    fun issueCommentsAndChecklists() {
        val app = demo().tap("TRK  Demo").tap("TRK-3  Issue list")
        // Picking a mention appends it to the typed text, and Add after the @ menu targets the
        // comment's button.
        app.type("Add a comment", "Hello ").tap("@ ▾").tap("Ann").until { "Hello @Ann ]" in it }.tap("Add", "@ ▾").await("Dev User: Hello @Ann")
        app.tap("👍 0").await("👍 1").tap("Delete comment").until { "Hello @Ann" !in it }
        app.type("Checklist title", "Release").tap("Add", "Checklist title").await("Release")
        // An empty label matches the first field whose hint is empty.
        app.type("", "Write notes").tap("Add item").tap("☐ Write notes").await("☑ Write notes")
        app.tap("Delete", "☑ Write notes").until { "Write notes" !in it }.tap("Delete", "Release").until { "Release" !in it }
    }

    @Test
    fun issueLinksAttachmentsAndHistory() {
        val app = demo().tap("TRK  Demo").tap("TRK-3  Issue list")
        app.type("Issue key", "NOPE-1").tap("Link").await("Issue not found")
        app.type("Issue key", "TRK-1").tap("Link").await("blocks TRK-1 Set up the build (Done)")
        app.tap("Delete", "blocks TRK-1 Set up the build (Done)").until { "blocks TRK-1" !in it }
        app.tap("Add item", "Link")
        // The attachment picker is a get-content request. The file holds five bytes, shown
        // afterwards as "upload (5)".
        assertEquals(Intent.ACTION_GET_CONTENT, pick(File(context.cacheDir, "notes.txt").apply { writeText("hello") }))
        // Tapping the attachment starts a chooser intent.
        app.tap("upload (5)").until { shadowOf(app.activity).nextStartedActivity?.action == Intent.ACTION_CHOOSER }
        app.tap("Delete", "upload (5)").until { "upload (5)" !in it }.await("created: — → TRK-3")
    }

    @Test
    fun searchSavedFiltersAndExport() {
        val app = demo().tap("Search").type("TQL", "Issue").await("TRK-3  Issue list").type("TQL", "").until { "TRK-3" !in it }
        // The query field carries a left compound drawable.
        assertNotNull(app.views().single { it.hint?.startsWith("TQL") == true }.compoundDrawables[0])
        app.type("TQL", "status = Done").tap("Search").type("Filter name", "Done").tap("Save filter").await("Done ×")
        app.type("TQL", "project = TRK").tap("Search").await("TRK-4  Crash on start")
        // The saved filter's chip reruns its query, replacing the TRK-4 results with done issues.
        app.tap("Done").until { "TRK-4" !in it && "TRK-1  Set up the build" in it }
        for (format in listOf("CSV", "JSON")) {
            val file = File(context.cacheDir, "issues.$format")
            app.tap(format)
            // Export asks for a create-document target and writes to the returned URI, which
            // reading the file confirms.
            assertEquals(Intent.ACTION_CREATE_DOCUMENT, pick(file))
            assertTrue(file.readText().startsWith(if (format == "CSV") "\"key\",\"summary\"" else "[{\"key\":\"TRK-1\""))
        }
        app.tap("Done ×").until { "Done ×" !in it }
    }

    @Test
    fun alertsMyWorkPeopleAndTheme() {
        val ann = ApiService(object : ContextWrapper(context) {
            // Redirects preferences to a separate file so the second user's sign-in leaves the
            // app's session intact.
            override fun getSharedPreferences(name: String?, mode: Int) = super.getSharedPreferences("ann", mode)
        }).apply { session.setBaseUrl(url) }
        runBlocking {
            api.createProject("TRK", "Demo", "scrum", true)
            ann.signIn("ann@example.com", "pw")
            ann.addComment("TRK-3", "See @Dev User", listOf("u1"))
        }
        val app = AppDriver(url).also { app = it }
        // The badge counts one unread alert from the mention.
        app.until { "Alerts\n1\n" in it }.tap("Alerts").await("• Ann Issue list").tap("Mark all read").until { "• Ann" !in it }
        runBlocking { ann.addComment("TRK-4", "And @Dev User", listOf("u1")); ann.createProject("NEW", "Fresh", "kanban", false) }
        // Refresh picks up the new mention and the project created after launch.
        app.tap("Refresh").until { "Alerts\n1\n" in it }.await("• Ann Crash on start").tap("Projects").await("NEW  Fresh").tap("Alerts")
        app.tap("Ann Issue list").await("TRK-3  Issue list · To Do").tap("Back")
        app.tap("Work").await("Mentioning me").await("TRK-3  Issue list")
        app.tap("Search people").await("Ann <ann@example.com>").type("Search people", "dev").until { "Ann <" !in it }
        app.tap("Dark").await("Light")
        // The dark theme paints the root view black.
        assertEquals(Color.BLACK, (app.content.getChildAt(0).background as ColorDrawable).color)
    }
}
