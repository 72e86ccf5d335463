/*
 * Wraps one SharedPreferences file per name, private to the app. "session" is the default, and a
 * store under another name keeps its keys apart. Writes go through apply, which updates memory at
 * once and writes the file in the background.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences

/** The app's stored settings: server address, bearer token, dev mode and the cached profile. */
class SessionStore(context: Context, name: String = "session") {

    @JvmField
    val preferences: SharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    fun setBaseUrl(url: String) {
        preferences.edit().putString("base_url", url).apply()
    }

    /** The stored bearer token, or "" when there is none. */
    fun token(): String = preferences.getString("bearer_token", null) ?: ""

    fun saveProfile(name: String, email: String, org: String) {
        // One edit commits all three profile keys together.
        preferences.edit().putString("profile_name", name).putString("profile_email", email)
            .putString("profile_org", org).apply()
    }
}
