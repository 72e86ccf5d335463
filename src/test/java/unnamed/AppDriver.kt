/*
 * Drives a Robolectric MainActivity through its view tree as a user would. The controller stores
 * the server address in the "session" preferences before it builds the activity, so the app sees
 * it at launch. screen flattens every text view, field and button into lines of text. until idles
 * the main looper and polls that text, and await, tap and type all wait through it before acting,
 * so each step tolerates work still in flight. close must run when the test ends.
 */
package unnamed

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.finiteskills.track.MainActivity
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** MainActivity pointed at [url], driven through its views as a user would: read, type, tap, and wait for the app. */
class AppDriver(url: String) {
    private val controller = run {
        // commit writes synchronously, so the address is stored before the activity is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("session", 0).edit().putString("base_url", url).commit()
        Robolectric.buildActivity(MainActivity::class.java).setup()
    }
    val activity: MainActivity = controller.get()
    val content: ViewGroup get() = activity.findViewById<ViewGroup>(android.R.id.content)!!

    /**
     * Depth-first, with parents before their children. EditText and Button are TextViews, so
     * fields and buttons appear here in screen order.
     */
    fun views(v: View = content): List<TextView> = when (v) {
        is TextView -> listOf(v)
        is ViewGroup -> (0 until v.childCount).flatMap { views(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** A field's label and placeholder (its hint), any other view's text. */
    private fun shown(v: TextView) = (if (v is EditText) v.hint ?: "" else v.text).toString()

    /**
     * A field also matches when its hint is the label followed by a space and a placeholder, so
     * callers need not repeat the placeholder.
     */
    private fun matches(v: TextView, text: String) = shown(v).let { it == text || v is EditText && it.startsWith("$text ") }

    /** What the screen shows, a view a line; a field as [hint: text]. */
    fun screen() = views().joinToString("\n") { if (it is EditText) "[${it.hint}: ${it.text}]" else it.text }

    fun until(test: (String) -> Boolean): AppDriver {
        // 750 tries about 20 ms apart allow roughly 15 s. Idling the looper on each try runs
        // posted UI work before the screen is read.
        repeat(750) {
            shadowOf(Looper.getMainLooper()).idle()
            if (test(screen())) return this
            Thread.sleep(20)
        }
        fail("Timed out at:\n" + screen())
        return this
    }

    fun await(text: String) = until { views().any { matches(it, text) } }

    /** Taps the first enabled button showing [text] after the view showing [after]. */
    fun tap(text: String, after: String? = null) = apply {
        var button: View? = null
        until {
            val all = views()
            val from = if (after == null) 0 else all.indexOfFirst { matches(it, after) }
            // button lives outside the predicate, which can only return a Boolean, so the button
            // found by the last successful check is the one clicked.
            button = all.drop(from).firstOrNull { it is Button && it.isEnabled && it.text.toString() == text }
            from >= 0 && button != null
        }
        button!!.performClick()
    }

    /** Replaces the text of the field whose label is [label]. */
    fun type(label: String, text: String) = apply {
        await(label)
        // Waiting for the label first means the field exists before its text is replaced.
        views().first { it is EditText && matches(it, label) }.text = text
    }

    fun close() = controller.pause().stop().destroy()
}
