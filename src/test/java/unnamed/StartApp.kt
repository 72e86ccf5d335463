/*
 * Runs the whole app under Robolectric against a TrackerServer on a free local port and prints the
 * screen after each step: sign-in, creating a project with sample data, moving a card on the
 * board, and opening the issue. AppDriver chains type and tap calls, and await or until block
 * until the screen shows the expected text. The finally block closes the driver and stops the
 * server even when a step fails.
 */
package unnamed

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The app's start, `mvn -q test -Dtest=StartApp`: the tracker stand-in on 127.0.0.1 at a free port,
 * then MainActivity under Robolectric, used as a user would, printing what the screen shows at each step.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        // The fourth argument is false, so the app must really sign in.
        val server = TrackerServer(listOf(TrackerServer.User("u1", "dev@example.com", "Dev User", "pw")), "Acme", "pro", false)
        val url = "http://127.0.0.1:${server.start()}"
        val app = AppDriver(url)
        fun show(step: String) = println("== $step\n${app.screen()}\n")
        try {
            show("start")
            app.type("Server", url).type("Email", "dev@example.com").type("Password", "pw").tap("Sign in").await("No projects yet")
            show("signed in")
            app.tap("New project").type("Key", "TRK").type("Project name", "Demo").tap("☐ Sample data").await("☑ Sample data")
                .tap("Create", "Scrum ▾").await("TRK  Demo")
            show("project created")
            app.tap("TRK  Demo").await("To Do")
            show("project opened")
            // until waits on a predicate: TRK-3 must appear after the In Progress heading, which
            // shows the card changed columns.
            app.tap("Move", "TRK-3  Issue list").tap("Start progress  →  In Progress").until { "TRK-3" in it.substringAfter("In Progress") }
            show("card moved")
            app.tap("TRK-3  Issue list").await("☑ Watch")
            show("issue opened")
        } finally {
            app.close()
            server.stop()
        }
    }
}
