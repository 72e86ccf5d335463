/*
 * Puts this activity's composition locals in place and runs a ComposeHost whose passes call
 * TaskFormComponents.root with the view model and the theme state. It then turns each Node tree
 * the host produces into Android views. Each uiState emission invalidates the host, and the new
 * tree replaces the whole content view in the current theme's colours. The view model's scope
 * carries that collector and every backend call until onDestroy cancels it.
 */
package com.finiteskills.track

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import unnamed.ApiService
import unnamed.ComposeHost
import unnamed.Composer
import unnamed.CompositionLocalMap
import unnamed.Density
import unnamed.Locals
import unnamed.MutableState
import unnamed.Node
import unnamed.NodeViews
import unnamed.ProjectState
import unnamed.SessionStore
import unnamed.SessionViewModel
import unnamed.TaskFormComponents
import unnamed.ThemeMode

/**
 * The app's activity: composes the root screen from the view model's state and shows each pass's
 * node tree as plain views, in the theme's colours.
 */
class MainActivity : Activity() {
    /** The theme choice, kept apart from the session so signing out keeps it. */
    lateinit var themeStore: SessionStore
    private lateinit var theme: MutableState
    private lateinit var viewModel: SessionViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        themeStore = SessionStore(this, "theme")
        // The stored string must exactly match a ThemeMode name, since valueOf accepts nothing
        // else; with nothing stored the mode starts as SYSTEM.
        theme = MutableState(ThemeMode.valueOf(themeStore.preferences.getString("theme_mode", null) ?: "SYSTEM"))
        val vm = SessionViewModel(ApiService(this))
        viewModel = vm
        val locals = CompositionLocalMap.EMPTY
            .with(AndroidCompositionLocals_androidKt.getLocalContext(), this)
            .with(AndroidCompositionLocals_androidKt.getLocalConfiguration(), resources.configuration)
            .with(Locals.density, Density(resources.displayMetrics.density))
        val host = ComposeHost(locals) { c, _ -> TaskFormComponents.root(this, vm, theme, c as Composer) }
        host.onTree = { tree -> show(tree as Node) }
        // The first tree is shown at once, before any state change invalidates the host.
        show(host.root)
        vm.scope.launch { vm.uiState.collect { ComposeHost.invalidate() } }
    }

    /** Dark when chosen, or when the system is dark and nothing was chosen. */
    fun isDark(): Boolean = when (theme.value) {
        // SYSTEM reaches the else branch and follows the night bits of the current configuration.
        ThemeMode.DARK -> true
        ThemeMode.LIGHT -> false
        else -> resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
    }

    private fun show(tree: Node) {
        val view = NodeViews.render(this, tree)
        val dark = isDark()
        view.setBackgroundColor(if (dark) Color.BLACK else Color.WHITE)
        paint(view, if (dark) Color.WHITE else Color.BLACK)
        setContentView(view)
    }

    /**
     * Walks the view tree depth first; Button and EditText are TextView subclasses, so their text
     * takes the colour too.
     */
    private fun paint(view: View, color: Int) {
        if (view is TextView) view.setTextColor(color)
        if (view is ViewGroup) for (i in 0 until view.childCount) paint(view.getChildAt(i), color)
    }

    /** A picker's result goes to the launcher that asked for it. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A result without an intent delivers null.
        ProjectState.deliver(requestCode, data?.data)
    }

    override fun onDestroy() {
        viewModel.scope.cancel()
        super.onDestroy()
    }
}
