package org.dalradex.dfd

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.navigation.fragment.FragmentNavigator
import androidx.recyclerview.widget.RecyclerView
import org.dalradex.dfd.ui.MainActivity
import org.dalradex.sclmychart.R

/** The app's current screen (its navigation destination) once the screen's view is made, else null. */
fun MainActivity.screen(): Int? = Navigation.findNavController(this, R.id.nav_host_fragment).currentDestination
    ?.takeIf { (it as FragmentNavigator.Destination).className == currentFragment()?.takeIf { f -> f.view != null }?.javaClass?.name }?.id

/** The fragment of the current screen. */
fun MainActivity.currentFragment(): Fragment? =
    supportFragmentManager.findFragmentById(R.id.nav_host_fragment)?.childFragmentManager?.primaryNavigationFragment

/** Starts the app, waits for Home's articles and [button], taps it and waits for [screen]. */
fun openFromHome(button: Int, screen: Int): MainActivity {
    val activity = launchApp().get()
    // Home counts as ready only when the button has a click listener and the article list holds at
    // least one item. A tap before that could land on a view that is not wired up yet.
    runUntil {
        activity.screen() == R.id.homeFragment && activity.findViewById<View>(button)?.hasOnClickListeners() == true &&
            (activity.findViewById<RecyclerView>(R.id.blogList)?.adapter?.itemCount ?: 0) > 0
    }
    activity.findViewById<View>(button).performClick()
    // The helper waits for the new screen's view, since screen() stays null until that fragment's
    // view exists.
    runUntil { activity.screen() == screen }
    return activity
}
