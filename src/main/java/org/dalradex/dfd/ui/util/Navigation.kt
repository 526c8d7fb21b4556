package org.dalradex.dfd.ui.util

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import org.dalradex.sclmychart.R

/**
 * A navigation step a view model asks for; the screen carries it out on its NavController.
 */
sealed class NavigationEvent {
    abstract fun navigate(nav: NavController)

    /** Go to a destination or along an action, with optional arguments. */
    data class Action(@IdRes val id: Int, val args: Bundle? = null) : NavigationEvent() {
        // With null args the destination is opened without arguments.
        override fun navigate(nav: NavController) = nav.navigate(id, args)
    }

    /** Follow generated directions. */
    data class Directions(val directions: NavDirections) : NavigationEvent() {
        override fun navigate(nav: NavController) = nav.navigate(directions)
    }

    /** Go back up. */
    object Up : NavigationEvent() {
        override fun navigate(nav: NavController) {
            // navigateUp returns a Boolean, so a block body drops it and keeps the Unit return the
            // other cases have.
            nav.navigateUp()
        }
    }

    /** Open one provider's details. */
    data class ProviderDetailDirections(val providerId: String) : NavigationEvent() {
        /**
         * The id is stored under the key "providerId". Whatever reads these arguments must use the
         * same key.
         */
        override fun navigate(nav: NavController) =
            nav.navigate(R.id.providerDetailFragment, Bundle().apply { putString("providerId", providerId) })
    }
}

/** Carries out each navigation event on [nav]. */
class NavigationObserver(private val nav: NavController) : Observer<NavigationEvent?> {
    /**
     * A null event is ignored, so clearing the source never navigates.
     */
    override fun onChanged(event: NavigationEvent?) {
        event?.navigate(nav)
    }
}

typealias NavControllerEventObserver = NavigationObserver
