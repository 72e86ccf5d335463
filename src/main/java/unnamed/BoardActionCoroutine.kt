package unnamed

import kotlinx.coroutines.flow.update

// Board actions started from SessionViewModel: link an issue, create a sprint,
// move an issue between sprint and backlog, save a filter, change a sprint's
// state and move a board card. Each calls the API; on success it posts a notice
// and refreshes, on failure it clears the busy flag and reports the error.
//
// `caseId` may be null; for the move action null means the backlog.
class BoardActionCoroutine(
    private val session: SessionViewModel,
    private val boardId: String,
    private val sprintId: String,
    private val caseId: String?,
    private val action: Int,
) {
    private val api get() = session.api
    private val store get() = session.uiState

    /**
     * Picks the step from `action`: 0 link, 1 create sprint, 2 move, 3 filter, 4 sprint state, and
     * any other value moves a card.
     */
    suspend operator fun invoke() {
        when (action) {
            0 -> {
                // Clears savingField rather than busy, and on success refreshes only the links,
                // not the whole board.
                runCatching { api.addLink(boardId, sprintId, caseId!!) }
                    .onSuccess {
                        store.update { s -> s.copy(notice = "Linked $sprintId", savingField = false) }
                        session.reloadLinks(boardId)
                    }
                    .onFailure {
                        store.update { s -> s.copy(savingField = false) }
                        session.reportError(it)
                    }
            }
            1 -> {
                // A null caseId throws here inside runCatching, so it takes the failure path,
                // which clears busy and reports the error.
                runCatching { api.createSprint(boardId, sprintId.trim(), caseId!!.trim()) }
                    .onSuccess {
                        store.update { s -> s.copy(busy = false, notice = "Sprint created") }
                        session.reload(boardId)
                    }
                    .onFailure {
                        store.update { s -> s.copy(busy = false) }
                        session.reportError(it)
                    }
            }
            2 -> {
                runCatching { api.rankBacklogIssue(boardId, sprintId, caseId) }
                    .onSuccess {
                        val verb = if (caseId == null) "Moved to backlog" else "Moved to sprint"
                        store.update { s -> s.copy(busy = false, notice = verb) }
                        session.reload(boardId)
                    }
                    .onFailure {
                        store.update { s -> s.copy(busy = false) }
                        session.reportError(it)
                    }
            }
            3 -> {
                runCatching { api.createFilter(boardId, sprintId, caseId!!) }
                    .onSuccess {
                        store.update { s -> s.copy(busy = false, notice = "Filter saved") }
                        session.refreshFilters()
                    }
                    .onFailure {
                        store.update { s -> s.copy(busy = false) }
                        session.reportError(it)
                    }
            }
            4 -> {
                // Here sprintId carries the new state value, and caseId names what to reload
                // afterwards.
                runCatching { api.updateSprint(boardId, mapOf("state" to sprintId)) }
                    .onSuccess {
                        // Only "active" reads as started. Every other state reads as completed.
                        val verb = if (sprintId == "active") "started" else "completed"
                        store.update { s -> s.copy(busy = false, notice = "Sprint $verb") }
                        session.reload(caseId)
                        // A completed sprint ends on its report.
                        if (sprintId != "active") session.openSprintReport(boardId)
                    }
                    .onFailure {
                        store.update { s -> s.copy(busy = false) }
                        session.reportError(it)
                    }
            }
            else -> {
                // Touches neither busy flag nor notice. On success it only moves the card.
                runCatching { api.transitionIssue(boardId, sprintId) }
                    .onSuccess { session.moveCard(caseId) }
                    .onFailure { session.reportError(it) }
            }
        }
    }
}
