package unnamed

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import com.finiteskills.track.MainActivity
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UiPiecesTest {
    private val context = RuntimeEnvironment.getApplication()
    private val dispatcher = StandardTestDispatcher()

    private fun host(activity: Activity? = null, content: (Composer) -> Unit) =
        ComposeHost(CompositionLocalMap.EMPTY.with(AndroidCompositionLocals_androidKt.b, activity ?: context)) { c, _ ->
            content(c as Composer)
        }

    /** The next pass, after a state change. */
    private fun ComposeHost.pass(): Node {
        shadowOf(Looper.getMainLooper()).idle()
        return root
    }

    private fun show(piece: (Composer) -> Unit) = host(content = piece).root.dump()

    /** A view model whose coroutines wait on [dispatcher], against a server at [url]. */
    private fun viewModel(url: String = "http://127.0.0.1:1", openIssue: Issue? = null): SessionViewModel {
        val api = ApiService(context)
        api.session.setBaseUrl(url)
        return SessionViewModel(api, CoroutineScope(dispatcher)).apply {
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

        h.root.find("Add label")!!.type(" ui ")
        h.pass().find("Add")!!.click()
        assertEquals(listOf("ui"), labels)
        assertEquals("", h.pass().find("Add label")!!.value)
        h.root.find("ui ×")!!.click()
        assertNull(h.pass().find("ui ×"))

        h.root.find("API")!!.click()
        assertEquals(listOf("API"), chosen)
        h.pass().find("✓ API")!!.click()
        assertTrue(chosen.isEmpty())

        h.root.find("Environment")!!.type("prod")
        assertEquals(mapOf("Environment" to "prod"), values)
        assertEquals("prod", h.pass().find("Environment")!!.value)

        h.root.find("Task ▾")!!.click()
        h.pass().find("Bug")!!.click()
        assertEquals("bug", type.value)
        assertNull(h.pass().find("Epic"))
        h.root.find("Select a project ▾")!!.click()
        h.pass().find("Tracker")!!.click()
        assertEquals("TRK", project.value)

        assertNull(h.root.find("Assignee"))
        assignees.add(BulkFailure("u1", "Ann"))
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
        for (i in 1..29) assertEquals(1, host { ResourceContent(i).invoke(it, 0) }.root.children.size)
        for (i in 0..29) assertEquals(1, host { PlaceholderContent(i).invoke(it, 0) }.root.children.size)
        assertEquals("root\n  box\n    spinner\n", show { ResourceContent(1).invoke(it, 0) })
        assertEquals("root\n  text Link issue\n", show { ResourceContent(2).invoke(it, 0) })
        assertEquals("root\n  icon Filled.Refresh\n", show { ResourceContent(10).invoke(it, 0) })
        assertEquals("root\n  column\n    text Backlog\n    text Loading backlog…\n", show { ResourceContent(30).invoke(it, 0) })
        assertEquals("A", ResourceContent(0).invoke("", AnnotatedText("A")))
        assertEquals("A, B", ResourceContent(0).invoke("A", AnnotatedText("B")))

        assertEquals(
            "root\n  column\n    text All caught up\n    text You have no notifications.\n",
            show { PlaceholderContent(27).invoke(it, 0) },
        )
        assertEquals("root\n  icon Back\n", show { PlaceholderContent(23).invoke(it, 0) })
        val back = t1.k
        show { PlaceholderContent(23).invoke(it, 0) }
        assertSame(back, t1.k)
        assertEquals("root\n  icon Filled.Work\n", show { PlaceholderContent(28).invoke(it, 0) })
        assertEquals("root\n  icon Delete comment\n", show { PlaceholderContent(21).invoke(it, 0) })
        assertEquals("root\n  spinner\n", show { PlaceholderContent(19).invoke(it, 0) })

        val labels = listOf("Filled.Add Add item", "Add", "Cancel", "Save", "Filled.Add Link", "Link", "Cancel")
        for ((id, shown) in labels.withIndex()) {
            assertEquals(shown, host { ActionButtonContent(id).invoke(RowScopeInstance.INSTANCE, it, 0) }.root.texts())
        }
        val menu = (1..4).map { i -> var label: Any? = null; host { label = TextContextMenuLabel(i).invoke(it, 0) }; label }
        assertEquals(listOf("Cut", "Copy", "Paste", "Select all"), menu)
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
            for (kind in 0..2) LazyColumnKt.LazyColumn(null, LazyListBuilder(kind, vm, s), c)
        }
        assertEquals("TRK  Tracker ☐ TRK-1 Login TRK-3  Logout", h.root.texts())
        h.root.find("TRK  Tracker")!!.click()
        assertEquals(project, vm.uiState.value.openProject)
        h.root.find("☐ TRK-1 Login")!!.click()
        assertEquals(setOf("TRK-1"), vm.uiState.value.selectedKeys)
        h.compose()
        assertNotNull(h.root.find("☑ TRK-1 Login"))
        h.root.find("TRK-3  Logout")!!.click()
        assertEquals(listOf("TRK-3"), vm.recentKeys)

        val work = MyWork(listOf(issue("TRK-1", "Fix"), issue("TRK-2", "Crash")), emptyList(), emptyList())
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
        assertTrue(vm.uiState.value.busy)
        assertFalse(backlog.pass().find("Move ▾")!!.enabled)
        backlog.root.find("TRK-7  Old")!!.click()
        assertEquals("TRK-7", vm.recentKeys.first())

        val opened = mutableListOf<Any?>()
        val recent = host { LazyColumnKt.LazyColumn(null, ActionHandler(listOf("TRK-1", "TRK-2"), 8, { k: Any? -> opened.add(k) }), it) }
        recent.root.find("TRK-2")!!.click()
        assertEquals(listOf("TRK-2"), opened)
    }

    @Test
    fun buttonsLabelsAndContainers() {
        var clicks = 0
        val creating = UiState(0, "").copy(creatingProject = true)
        val buttons = host { c -> for (kind in 0..1) ContentLambda(kind, { clicks++ }, creating).invoke(c, 0) }.root
        assertFalse(buttons.find("Create")!!.enabled)
        buttons.find("Create")!!.click()
        buttons.find("Create issue")!!.click()
        assertEquals(1, clicks)

        val transition = Transition("t1", "Start progress", "in_progress", "In Progress", "indeterminate")
        for (kind in 0..1) assertEquals("root\n  text Start progress  →  In Progress\n", show { DebugLabelLambda(transition, kind).invoke(it, 0) })
        assertEquals("root\n  box\n    text 3\n", show { SectionComposable(3).invoke(it, 0) })
        val surface = show { ProgressBarLayout(null, null, 0L, 0f, null, 2f, { c: Any?, _: Any? -> TaskFormComponents.text("inside surface", c as Composer) }).invoke(it, 0) }
        assertEquals("root\n  box\n    text inside surface\n", surface)

        assertEquals("Light", host { ColorTokens.lightTheme.invoke(RowScopeInstance.INSTANCE, it, 0) }.root.texts())
        assertEquals(0x664286F4L shl 32, Styles.defaultColor.backgroundColor)
        val picked = mutableListOf<Any?>()
        val filters = host { ContentWrapper("Saved filters", "", listOf(BulkFailure("status = Done", "Done")), true, { t: Any? -> picked.add(t) }, 0).invoke(it, 0) }
        filters.root.find("Done")!!.click()
        FilteredListAction({ v: Any? -> picked.add(v) }, true, listOf("API"), ProjectComponent("c2", "UI", "", null)).invoke()
        FilteredListAction({ v: Any? -> picked.add(v) }, false, listOf("API", "UI"), ProjectComponent("c2", "UI", "", null)).invoke()
        assertEquals(listOf("status = Done", listOf("API", "UI"), listOf("API")), picked)
        val open = MutableState(false)
        BooleanSetter(open, 0).invoke()
        assertEquals(true, open.value)
        BooleanSetter(open, 1).invoke()
        assertEquals(false, open.value)
    }

    @Test
    fun exportShowsCsvAndJsonAndSavesThePendingBytesToTheChosenUri() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val vm = viewModel()
        vm.uiState.value = vm.uiState.value.copy(searchResults = IssueSearchResult(listOf(issue("TRK-5", "Slow")), 1, null))
        val pending = MutableState(null)
        val format = MutableState("")
        val h = host(activity) { c ->
            val launcher = ProjectState.remember(c, Intent.ACTION_CREATE_DOCUMENT, ActionHandler(pending, c.consume(AndroidCompositionLocals_androidKt.b) as Activity))
            ExportFormatsContent(vm, launcher, pending, format).invoke(RowScopeInstance.INSTANCE, c, 0)
        }
        assertEquals("CSV JSON", h.root.texts())
        h.root.find("CSV")!!.click()
        assertEquals("csv", format.value)
        assertTrue(String(pending.value as ByteArray).contains("\"TRK-5\",\"Slow\""))
        val asked = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, asked.intent.action)
        assertEquals("issues.csv", asked.intent.getStringExtra(Intent.EXTRA_TITLE))

        val file = File(context.cacheDir, "export.csv")
        ProjectState.deliver(asked.requestCode, Uri.fromFile(file))
        assertTrue(file.readText().startsWith("\"key\",\"summary\""))
        assertNull(pending.value)
    }

    @Test
    fun actionHandlerStoresTheThemeAndOpensAttachments() {
        // The activity's view model asks the server who is signed in: point it at a closed port.
        ApiService(context).session.setBaseUrl("http://127.0.0.1:1")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val theme = MutableState(ThemeMode.SYSTEM)
        ActionHandler(activity, 0, theme).invoke(ThemeMode.DARK)
        assertEquals(ThemeMode.DARK, theme.value)
        assertEquals("DARK", activity.getSharedPreferences("theme", 0).getString("theme_mode", null))
        assertThrows(UninitializedPropertyAccessException::class.java) { ActionHandler(MainActivity(), 0, theme).invoke(ThemeMode.LIGHT) }

        val attachment = Attachment("a1", "my file?.pdf", "application/pdf", 3, true, "", "u1", "")
        ActionHandler(context, 7, attachment).invoke("pdf".toByteArray())
        assertEquals("pdf", File(context.cacheDir, "attachments/my_file_.pdf").readText())
        val chooser = shadowOf(context).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val view = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("content://${context.packageName}.fileprovider/cache/attachments/my_file_.pdf", view.data.toString())
        assertEquals("application/pdf", view.type)
        assertTrue(view.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
    }

    @Test
    fun actionHandlerUploadsTicksAndEditsFields() {
        val server = TrackerServer(listOf(TrackerServer.User("u1", "dev@example.com", "Dev User", "pw")), "Acme", "pro")
        val url = "http://127.0.0.1:${server.start()}"
        try {
            val api = ApiService(context).apply { session.setBaseUrl(url) }
            val item = runBlocking {
                api.createProject("TRK", "Demo", "scrum", false)
                val issue = api.createIssue("TRK", "Login", "", null, null, null, null, null, null, null, null)
                val list = api.createChecklist(issue.key, "").checklists.single()
                api.addChecklistItem(list.id, "Write tests").checklists.single().items.single()
            }
            val file = File(context.cacheDir, "notes.txt").apply { writeText("hello") }
            val idle = viewModel(url)
            ActionHandler(context, 4, idle).invoke(Uri.fromFile(file))
            assertFalse(idle.uiState.value.uploadingAttachment)
            val vm = viewModel(url, runBlocking { api.getIssue("TRK-1") })
            ActionHandler(context, 4, vm).invoke(null)
            assertFalse(vm.uiState.value.uploadingAttachment)
            // The view model's coroutines run on the test dispatcher; the calls themselves on IO threads.
            fun until(test: (UiState) -> Boolean) {
                repeat(750) {
                    dispatcher.scheduler.advanceUntilIdle()
                    if (test(vm.uiState.value)) return
                    Thread.sleep(20)
                }
                throw AssertionError(vm.uiState.value.toString())
            }
            ActionHandler(context, 4, vm).invoke(Uri.fromFile(file))
            assertTrue(vm.uiState.value.uploadingAttachment)
            until { !it.uploadingAttachment && it.issueDetail?.attachments?.map { a -> a.name } == listOf("upload") }
            assertEquals("Attached upload", vm.uiState.value.notice)
            ActionHandler(vm, 9, item).invoke(true)
            until { it.issueChecklists?.done == 1 }
            ActionHandler(vm, 1, CustomField("f1", "environment", "Environment", "select", listOf("dev"), false)).invoke("dev")
            assertTrue(vm.uiState.value.savingField)
            until { !it.savingField && it.openIssue!!.custom["Environment"] == "dev" }
            assertEquals("Environment updated", vm.uiState.value.notice)
        } finally {
            server.stop()
        }
    }
}
