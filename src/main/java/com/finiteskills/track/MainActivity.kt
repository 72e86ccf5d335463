package com.finiteskills.track

import android.app.Activity
import android.os.Bundle
import unnamed.SessionStore

/** The app's activity. */
class MainActivity : Activity() {
    /** The theme choice, kept apart from the session so signing out keeps it. */
    lateinit var themeStore: SessionStore

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        themeStore = SessionStore(this, "theme")
    }
}
