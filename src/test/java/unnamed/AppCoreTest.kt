/*
 * Runs under Robolectric to pin the behaviour of UiState's constructor and copy helpers and of
 * ApiService's static JSON helpers. Each test feeds hand-written inputs and checks the fallbacks:
 * which defaults the integer argument picks, which fields a masked copy keeps, and how loose or
 * missing JSON values are coerced or dropped.
 */
package unnamed

import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppCoreTest {

    @Test
    fun uiStateDefaultsAndMaskedCopy() {
        // The integer argument selects defaults; these three values pin the booting,
        // expired-session and no-base-URL outcomes.
        val booting = UiState(9, "http://h")
        assertTrue(booting.booting)
        assertNull(booting.error)
        assertEquals("http://h", booting.baseUrl)
        val expired = UiState(0, "http://h")
        assertFalse(expired.booting)
        assertEquals("Session expired — sign in again", expired.error)
        assertEquals("", UiState(256, "http://h").baseUrl)

        val s = booting.copy(busy = true, notice = "hi", selectedKeys = setOf("TRK-1"))
        // The Java copy keeps every field whose mask bit is set; here all but uploadingAttachment.
        val uploading = UiState.copy(
            s, false, false, null, null, null, null, null, null, null, null, null, false, false, null, null, null,
            false, null, false, null, null, null, null, false, null, null, null, null, null, null, null, null, null,
            null, false, false, false, true, null, null, null, null, null, null, null, false, null, false, null,
            false, null, false, false, -1, 4194239,
        )
        // Matching the Kotlin copy shows that the masked call set only uploadingAttachment and
        // kept busy, notice and selectedKeys from s.
        assertEquals(s.copy(uploadingAttachment = true), uploading)
    }

    @Test
    fun parsesIssuesWithTheirFallbacks() {
        // Story points arrive as a string and must parse to a number. The string null for priority
        // counts as absent, and custom values are turned into strings with null entries dropped.
        val issue = ApiService.parseIssue(
            JSONObject("""{"key":"TRK-1","status":"todo","story_points":"5","priority":"null","custom":{"Env":"prod","Gone":null,"N":3}}""")
        )
        assertEquals("todo", issue.statusName)
        assertEquals(5.0, issue.storyPoints!!, 0.0)
        assertNull(issue.priority)
        assertEquals(mapOf("Env" to "prod", "N" to "3"), issue.custom)
        // A JSON null for story points gives null rather than a parse failure.
        assertNull(ApiService.parseIssue(JSONObject("""{"story_points":null}""")).storyPoints)
    }

    @Test
    fun parsesChecklistsFieldsAndLabels() {
        val set = ApiService.parseChecklists(JSONObject("""{"checklists":[{"id":"c1","items":[{"id":"i1","done":true}]}]}"""))
        assertEquals(listOf("i1"), set.checklists.single().items.map { it.id })
        // Both counts stay zero even though one item is done, so they are not tallied from the
        // parsed items.
        assertEquals(0, set.total)
        assertEquals(0, set.done)

        val fields = ApiService.parseCustomFields(
            JSONArray("""[{"name":"Env","options":[{"value":"a"},{"label":"b"},{"value":""},3,"null"]}]""")
        )
        // Each option takes its value or else its label, and bare numbers become strings, while
        // blanks and the string null are skipped.
        assertEquals(listOf("a", "b", "3"), fields.single().options)

        assertEquals(listOf("x", "y"), ApiService.parseLabels(JSONArray("""[{"name":"x"},"y","",{"name":""}]""")))
        // An argument that is not an array gives an empty list rather than an error.
        assertEquals(emptyList<String>(), ApiService.parseLabels("x"))
    }

    @Test
    fun convertsValuesToJson() {
        assertEquals(JSONObject.NULL, ApiService.toJsonValue(null))
        val json = ApiService.toJsonValue(mapOf("a" to null, "b" to mapOf("c" to listOf(1, 2)))) as JSONObject
        // Null map values survive as JSON null, and nested maps and lists become objects and
        // arrays.
        assertEquals("""{"a":null,"b":{"c":[1,2]}}""", json.toString())
    }
}
