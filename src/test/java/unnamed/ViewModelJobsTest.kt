/*
 * Checks the UiState that each StoreActionJob mode, BoardActionCoroutine action and FieldMapLambda
 * edit leaves behind, with the session view model talking to a local TrackerServer. start uses its
 * own ApiService to seed project TRK with two issues and a saved filter. It then builds the view
 * model and waits for its start-up loads to fill the state. The helpers block until each call
 * finishes, so assertions read settled state. cancelledJob cancels its coroutine before the call,
 * to check that cancellation leaves no error, and stop cancels the view model's scope before
 * stopping the server.
 */
package unnamed

import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** StoreActionJob's modes and BoardActionCoroutine's actions, the view model pointed at the tracker server. */
@RunWith(RobolectricTestRunner::class)
class ViewModelJobsTest {
    /**
     * The one seeded user; its display name and the organisation argument come back as cachedName
     * and cachedOrg once devAuthConnect signs in.
     */
    private val server = TrackerServer(listOf(TrackerServer.User("u1", "dev@example.com", "Dev User", "pw")), "Acme", "pro")
    /**
     * Empty until start fills it with the port that server.start returns.
     */
    private var base = ""
    private lateinit var vm: SessionViewModel
    /**
     * A getter, so each assertion reads the state as it stands after the last job rather than a
     * copy taken earlier.
     */
    private val state get() = vm.uiState.value

    @Before
    fun start() {
        base = "http://127.0.0.1:${server.start()}"
        val api = ApiService(RuntimeEnvironment.getApplication())
        // Points the session at the server before seeding, so the seeding calls below reach it.
        api.session.setBaseUrl(base)
        runBlocking {
            api.createProject("TRK", "Demo", "scrum", false)
            // Two issues, which the tests address as TRK-1 and TRK-2.
            for (s in listOf("A", "B")) api.createIssue("TRK", s, "", null, null, null, null, null, null, null, null)
            api.createFilter("All", "project = TRK", "private")
        }
        // Built after seeding, so its start-up loads already find the project, issues and filter
        // that the wait below checks for.
        vm = SessionViewModel(api)
        // The sign-in at start and the loads that follow it.
        await { !it.booting && it.projects.isNotEmpty() && it.myWork != null && it.notifications != null && it.savedFilters.isNotEmpty() }
    }

    @After
    fun stop() {
        // The guard lets stop still stop the server when start failed before vm was set.
        if (::vm.isInitialized) vm.scope.cancel()
        server.stop()
    }

    /**
     * The job gets runBlocking's own scope, so runBlocking returns only after any children the job
     * launches there have finished.
     */
    private fun job(mode: Int, query: String, on: SessionViewModel = vm) = runBlocking { StoreActionJob(mode, on, query)(this) }

    /** Runs [mode] in a coroutine cancelled before its call returns, as when the screen is left. */
    private fun cancelledJob(mode: Int, query: String) = runBlocking { launch { cancel(); StoreActionJob(mode, vm, query)(this) } }

    private fun act(a: String, b: String, c: String?, action: Int) = runBlocking { BoardActionCoroutine(vm, a, b, c, action)() }

    /**
     * first returns at once if the current state already passes, since a StateFlow replays its
     * value; after 15 seconds withTimeout fails the test.
     */
    private fun await(on: SessionViewModel = vm, test: (UiState) -> Boolean) = runBlocking { withTimeout(15000) { on.uiState.first(test) } }

    @Test
    fun devAuthConnect() {
        // The trailing slash is dropped: baseUrl comes back equal to base.
        job(0, "$base/")
        assertTrue(state.authed && !state.busy)
        assertEquals(listOf(base, "Dev User", "Acme"), listOf(state.baseUrl, state.cachedName, state.cachedOrg))
        assertTrue(vm.api.session.preferences.getBoolean("dev_mode", false))
        // Cancelled: no connect error, and the stored preferences stay.
        cancelledJob(0, base)
        assertEquals(null, state.error)
        assertTrue(vm.api.session.preferences.getBoolean("dev_mode", false))
        // An address nobody answers: the error shows and only base_url stays stored.
        val lost = SessionViewModel(ApiService(RuntimeEnvironment.getApplication()).also { it.session.setBaseUrl("http://127.0.0.1:1") })
        // Waits out this view model's own start-up before the job runs.
        await(lost) { !it.booting }
        job(0, "http://127.0.0.1:1", lost)
        assertTrue(lost.uiState.value.error!!.startsWith("Dev-auth connect failed: "))
        // Only base_url: the failed connect writes no dev_mode key.
        assertEquals(setOf("base_url"), lost.api.session.preferences.all.keys)
        assertEquals("http://127.0.0.1:1", lost.api.baseUrl)
        // stop cancels only vm's scope, so this one is cancelled here.
        lost.scope.cancel()
    }

    @Test
    fun storeJobsFoldResultsIntoState() {
        val api = vm.api
        // Server-side data for the loads below: one comment and a checklist on TRK-1, and TRK-2
        // moved to done.
        runBlocking {
            api.addComment("TRK-1", "hi", emptyList())
            api.createChecklist("TRK-1", "Release")
            api.transitionIssue("TRK-2", "to_done")
        }
        job(9, "TRK-1")
        assertEquals(listOf("TRK-1", "TRK-1", false), listOf(state.openIssue!!.key, state.issueDetail!!.issue.key, state.busy))
        for (mode in 3..6) job(mode, "TRK-1")
        assertEquals(listOf("In Progress", "Done"), state.issueTransitions.map { (it as Transition).toName })
        assertEquals(listOf(1, 1), listOf(state.issueComments.size, state.issueHistory.size))
        assertEquals(listOf("Release"), state.issueChecklists!!.checklists.map { it.title })
        // An answer for an issue that is not open is dropped.
        job(3, "TRK-2")
        assertEquals(listOf("In Progress", "Done"), state.issueTransitions.map { (it as Transition).toName })
        runBlocking { api.updateIssue("TRK-1", mapOf("summary" to "A2")) }
        job(12, "TRK-1")
        assertEquals("A2", state.openIssue!!.summary)

        job(2, "TRK")
        assertEquals(2 to false, state.backlog!!.backlog.size to state.backlogLoading)
        job(7, "project = TRK")
        assertEquals(2 to false, state.searchResults!!.total to state.busy)
        // Only TRK-2 matches, the issue moved to done at the top of the test.
        job(13, "status = done")
        assertEquals(listOf("TRK-2"), state.searchResults!!.items.map { it.key })
        job(8, "TRK-2")
        assertEquals(2, (state.cardTransitions["TRK-2"] as List<*>).size)
        val sprint = runBlocking { api.createSprint("TRK", "S1", "") }
        job(10, sprint.id)
        assertEquals(sprint.id to false, state.sprintReport!!.sprint.id to state.sprintReportLoading)
        job(11, "TRK")
        assertEquals(3, state.board!!.columns.size)
        vm.uiState.update { it.copy(searchQuery = " TRK-2 ") }
        job(14, "TRK-2")
        job(15, "TRK-1")
        assertEquals(listOf("TRK-2"), state.searchSuggestions.map { (it as Issue).key })
        // single fails the test unless exactly one filter, the one made in start, is loaded.
        job(1, state.savedFilters.map { (it as SavedFilter).id }.single())
        assertEquals("Filter deleted", state.notice)
        await { it.savedFilters.isEmpty() }
        // A cancelled load reports no error.
        for (mode in listOf(1, 2, 7, 8, 9, 10, 13)) cancelledJob(mode, "TRK")
        assertEquals(null, state.error)
    }

    @Test
    fun createSprintWithoutAGoalReportsTheError() {
        // busy starts true and error empty, so the assertions show that the action itself clears
        // one and sets the other.
        vm.uiState.update { it.copy(busy = true, error = null) }
        act("TRK", "S2", null, 1)
        assertFalse(state.busy)
        assertEquals("java.lang.NullPointerException", state.error)
    }

    @Test
    fun fieldEditsNeedAnArgumentAndATarget() {
        // A null argument throws before any update.
        assertThrows(NullPointerException::class.java) { FieldMapLambda(vm, 2).invoke(null) }
        // With no issue open and nothing selected, an edit sends nothing.
        FieldMapLambda(vm, 1).invoke("bug")
        FieldMapLambda(vm, 6).invoke("low")
        assertFalse(state.savingField || state.bulkBusy)
    }
}
