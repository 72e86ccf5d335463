/*
 * Renders app composables into a ComposeHost under Robolectric and drives them through its Node
 * tree: finding nodes by text, typing through value callbacks, clicking, and reading the next pass
 * after idling the main looper. State lives in MutableState objects and lists, or in a
 * SessionViewModel whose coroutines run on a StandardTestDispatcher that is never advanced, so
 * tests see the state set before any request would run. A click changes state at once, but the
 * tree only shows it after pass or compose.
 */
package unnamed

import android.net.Uri
import android.os.Looper
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import com.finiteskills.track.MainActivity
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UiPiecesTest {
    private val context = RuntimeEnvironment.getApplication()
    private val dispatcher = StandardTestDispatcher()

    /**
     * The app context is provided as LocalContext; the host's second argument is ignored.
     */
    private fun host(content: (Composer) -> Unit) =
        ComposeHost(CompositionLocalMap.EMPTY.with(AndroidCompositionLocals_androidKt.getLocalContext(), context)) { c, _ ->
            content(c as Composer)
        }

    /** The next pass, after a state change. */
    private fun ComposeHost.pass(): Node {
        // Idling the main looper lets the recomposition queued by a state change run before root
        // is read.
        shadowOf(Looper.getMainLooper()).idle()
        return root
    }

    /** The first button or text field holding [text], else the node showing it; null when none. */
    private fun Node.find(text: String, holder: Node? = null): Node? {
        // The nearest button or text field above is carried down, so a matching label resolves to
        // its control.
        val own = if (kind == "button" || kind == "textfield") this else holder
        // Depth-first, and the first match wins; only exact text matches count.
        return if (text == this.text) own ?: this else children.firstNotNullOfOrNull { it.find(text, own) }
    }

    /** Typing [s] at the end of a text field's value. */
    private fun Node.type(s: String) = onValueChange.invoke("$value$s")

    /** A view model whose coroutines wait on [dispatcher], against a closed local port. */
    private fun viewModel(openIssue: Issue? = null): SessionViewModel {
        val api = ApiService(context)
        api.session.setBaseUrl("http://127.0.0.1:1")
        return SessionViewModel(api, CoroutineScope(dispatcher)).apply {
            // The open issue is set before any test action, since uploads depend on it.
            uiState.value = uiState.value.copy(openIssue = openIssue)
        }
    }

    private fun issue(key: String, summary: String) = Issue(
        key, "TRK", 1, summary, "task", "", "Task", "todo", "To Do", "todo", null, null, null, null, null, null,
        false, emptyList(), "", emptyMap(), null, null, null,
    )

    @Test
    fun createIssueFormWritesEachControlsState() {
        val project = MutableState("")
        val title = MutableState("")
        val type = MutableState("task")
        val newLabel = MutableState("")
        val labels = MutableItemList()
        val chosen = MutableItemList()
        val values = FieldValues()
        // Holding only Unassigned, the list keeps the Assignee picker hidden until a second choice
        // is added.
        val assignees = arrayListOf(BulkFailure("", "Unassigned"))
        val form = TaskEditorContent(
            arrayListOf(BulkFailure("TRK", "Tracker")), UiState(0, ""), project, title, MutableState(""), type,
            MutableState(""), assignees, MutableState(""), labels, listOf(ProjectComponent("c1", "API", "", null)),
            listOf(CustomField("f1", "env", "Environment", "text", emptyList(), true)), MutableState(""),
            MutableState(""), newLabel, chosen, values,
        )
        val h = host { form.invoke(EmptyModifier.INSTANCE, it, 0) }

        h.root.find("Summary")!!.type("Fix login")
        assertEquals("Fix login", h.pass().find("Summary")!!.value)
        assertEquals("Fix login", title.value)

        // The label is trimmed, so " ui " becomes ui, and adding it clears the input.
        h.root.find("Add label")!!.type(" ui ")
        h.pass().find("Add")!!.click()
        assertEquals(listOf("ui"), labels)
        assertEquals("", h.pass().find("Add label")!!.value)
        h.root.find("ui ×")!!.click()
        assertNull(h.pass().find("ui ×"))

        // Components toggle: a click adds the name and the chip turns into ✓ API; a second click
        // removes it.
        h.root.find("API")!!.click()
        assertEquals(listOf("API"), chosen)
        h.pass().find("✓ API")!!.click()
        assertTrue(chosen.isEmpty())

        h.root.find("Environment")!!.type("prod")
        // Custom values are keyed by the field's label Environment, not by its id f1.
        assertEquals(mapOf("Environment" to "prod"), values)
        assertEquals("prod", h.pass().find("Environment")!!.value)

        h.root.find("Task ▾")!!.click()
        h.pass().find("Bug")!!.click()
        assertEquals("bug", type.value)
        // Picking closes the menu, so the other types such as Epic are no longer shown.
        assertNull(h.pass().find("Epic"))
        h.root.find("Select a project ▾")!!.click()
        h.pass().find("Tracker")!!.click()
        assertEquals("TRK", project.value)

        assertNull(h.root.find("Assignee"))
        assignees.add(BulkFailure("u1", "Ann"))
        // A change to a plain list needs an explicit compose to redraw.
        h.compose()
        h.root.find("Unassigned ▾")!!.click()
        h.pass().find("Ann")!!.click()
        assertNotNull(h.pass().find("Ann ▾"))
        assignees.removeAt(1)
        h.compose()
        assertNull(h.root.find("Assignee"))
    }

    @Test
    fun fixedPiecesShowTheirTextIconSpinnerOrEmptyState() {
        // Every index of both pieces renders exactly one child.
        for (i in 1..29) assertEquals(1, host { ResourceContent(i).invoke(it, 0) }.root.children.size)
        for (i in 0..29) assertEquals(1, host { PlaceholderContent(i).invoke(it, 0) }.root.children.size)
        // Used as a two-argument function, index 0 joins with a comma and space, and drops the
        // separator when the first text is empty.
        assertEquals("A", ResourceContent(0).invoke("", AnnotatedText("A")))
        assertEquals("A, B", ResourceContent(0).invoke("A", AnnotatedText("B")))
        // The back icon's vector is built once, then reused.
        host { PlaceholderContent(23).invoke(it, 0) }
        val back = ArrowBackKt._arrowBack
        host { PlaceholderContent(23).invoke(it, 0) }
        assertSame(back, ArrowBackKt._arrowBack)
    }

    @Test
    fun listsShowARowPerItemAndRowsCallTheViewModel() {
        val vm = viewModel()
        val project = Project("TRK", "Tracker", "", "scrum", 3)
        vm.uiState.value = vm.uiState.value.copy(
            projects = listOf(project), projectIssues = listOf(issue("TRK-1", "Login")), selectMode = true,
            searchSuggestions = listOf(issue("TRK-3", "Logout")),
        )
        val h = host { c ->
            val s = vm.uiState.value
            // Kinds 0 to 2 list projects, project issues and suggestions, all in one tree.
            for (kind in 0..2) LazyColumnKt.LazyColumn(null, LazyListBuilder(kind, vm, s), c)
        }
        assertEquals("TRK  Tracker ☐ TRK-1 Login TRK-3  Logout", h.root.texts())
        h.root.find("TRK  Tracker")!!.click()
        assertEquals(project, vm.uiState.value.openProject)
        // In select mode a row click toggles its key in selectedKeys, and after compose the row
        // shows ☑.
        h.root.find("☐ TRK-1 Login")!!.click()
        assertEquals(setOf("TRK-1"), vm.uiState.value.selectedKeys)
        h.compose()
        assertNotNull(h.root.find("☑ TRK-1 Login"))
        // Opening an issue puts its key at the front of recentKeys, as the later checks of first()
        // rely on.
        h.root.find("TRK-3  Logout")!!.click()
        assertEquals(listOf("TRK-3"), vm.recentKeys)

        val work = MyWork(listOf(issue("TRK-1", "Fix"), issue("TRK-2", "Crash")), emptyList(), emptyList())
        // Each of the three sections shows an empty-state line when its list is empty.
        val myWork = host { LazyColumnKt.LazyColumn(null, ActionHandler(work, 2, vm), it) }.root
        assertEquals(
            "Assigned to me TRK-1  Fix TRK-2  Crash Mentioning me No mentions yet. Watching You're not watching anything.",
            myWork.texts(),
        )
        myWork.find("TRK-2  Crash")!!.click()
        assertEquals(listOf("TRK-2", "TRK-3"), vm.recentKeys)

        val page = NotificationPage(
            listOf(AppNotification(7, "mention", "TRK-9", "Ann", "mentioned you", false, ""),
                AppNotification(8, "assign", null, "Bo", "assigned you", true, "")), 1,
        )
        val alerts = host { LazyColumnKt.LazyColumn(null, ActionHandler(page, 10, vm), it) }.root
        // Only unread notifications get a bullet, and clicking one opens its issue key.
        assertEquals("• Ann mentioned you Bo assigned you", alerts.texts())
        alerts.find("• Ann mentioned you")!!.click()
        assertEquals("TRK-9", vm.recentKeys.first())

        val results = IssueSearchResult(listOf(issue("TRK-5", "Slow")), 1, null)
        host { LazyColumnKt.LazyColumn(null, ActionHandler(results, 11, vm), it) }.root.find("TRK-5  Slow")!!.click()
        assertEquals("TRK-5", vm.recentKeys.first())

        val targets = arrayListOf(BulkFailure("", "Backlog"), BulkFailure("s1", "Sprint 1"))
        vm.uiState.value = vm.uiState.value.copy(busy = false)
        val backlog = host { ItemListLambda(listOf(issue("TRK-7", "Old")), targets, vm.uiState.value, vm).invoke(LazyItemScope.INSTANCE, 0, it, 0) }
        backlog.root.find("Move ▾")!!.click()
        backlog.pass().find("Sprint 1")!!.click()
        // Moving sets busy at once while the request stays queued, and the Move button stays
        // disabled while busy.
        assertTrue(vm.uiState.value.busy)
        assertFalse(backlog.pass().find("Move ▾")!!.enabled)
        backlog.root.find("TRK-7  Old")!!.click()
        assertEquals("TRK-7", vm.recentKeys.first())

        val opened = mutableListOf<Any?>()
        // Kind 8 lists plain keys and passes the clicked key to the lambda.
        val recent = host { LazyColumnKt.LazyColumn(null, ActionHandler(listOf("TRK-1", "TRK-2"), 8, { k: Any? -> opened.add(k) }), it) }
        recent.root.find("TRK-2")!!.click()
        assertEquals(listOf("TRK-2"), opened)
    }

    @Test
    fun buttonsLabelsAndContainers() {
        var clicks = 0
        val creating = UiState(0, "").copy(creatingProject = true)
        // While creatingProject is true the Create button is disabled, so only the Create issue
        // click counts.
        val buttons = host { c -> for (kind in 0..1) ContentLambda(kind, { clicks++ }, creating).invoke(c, 0) }.root
        assertFalse(buttons.find("Create")!!.enabled)
        buttons.find("Create")!!.click()
        buttons.find("Create issue")!!.click()
        assertEquals(1, clicks)

        val surface = host {
            ProgressBarLayout(null, null, 0L, 0f, null, 2f, { c: Any?, _: Any? -> TaskFormComponents.text("inside surface", c as Composer) }).invoke(it, 0)
        }.root.children.single()
        assertEquals("box" to "inside surface", surface.kind to surface.texts())

        val picked = mutableListOf<Any?>()
        val filters = host { ContentWrapper("Saved filters", "", listOf(BulkFailure("status = Done", "Done")), true, { t: Any? -> picked.add(t) }, 0).invoke(it, 0) }
        filters.root.find("Done")!!.click()
        // With true the component's name is added to the list, and with false it is removed.
        FilteredListAction({ v: Any? -> picked.add(v) }, true, listOf("API"), ProjectComponent("c2", "UI", "", null)).invoke()
        FilteredListAction({ v: Any? -> picked.add(v) }, false, listOf("API", "UI"), ProjectComponent("c2", "UI", "", null)).invoke()
        assertEquals(listOf("status = Done", listOf("API", "UI"), listOf("API")), picked)
        val open = MutableState(false)
        // Mode 0 sets the state to true and mode 1 sets it to false.
        BooleanSetter(open, 0).invoke()
        assertEquals(true, open.value)
        BooleanSetter(open, 1).invoke()
        assertEquals(false, open.value)
    }

    @Test
    fun actionHandlerEdgesTheScreensCannotReach() {
        // A cancelled export picker writes nothing and drops the pending bytes.
        val pending = MutableState("csv".toByteArray())
        ActionHandler(pending, context).invoke(null)
        assertNull(pending.value)
        // The theme can't be stored before the activity has made its store.
        assertThrows(UninitializedPropertyAccessException::class.java) {
            ActionHandler(MainActivity(), 0, MutableState(ThemeMode.SYSTEM)).invoke(ThemeMode.LIGHT)
        }
        // An opened attachment's file name keeps only safe characters.
        ActionHandler(context, 7, Attachment("a1", "my file?.pdf", "application/pdf", 3, true, "", "u1", "")).invoke("pdf".toByteArray())
        // The space and the ? each become _, and the file lands under cacheDir/attachments.
        assertEquals("pdf", File(context.cacheDir, "attachments/my_file_.pdf").readText())
        // A picked file uploads only while an issue is open, and a cancelled pick uploads nothing.
        val file = File(context.cacheDir, "notes.txt").apply { writeText("hello") }
        val idle = viewModel()
        // With no open issue the picked file is ignored.
        ActionHandler(context, 4, idle).invoke(Uri.fromFile(file))
        val open = viewModel(openIssue = issue("TRK-1", "Login"))
        ActionHandler(context, 4, open).invoke(null)
        // Neither view model started an upload.
        assertFalse(idle.uiState.value.uploadingAttachment || open.uiState.value.uploadingAttachment)
    }
}
