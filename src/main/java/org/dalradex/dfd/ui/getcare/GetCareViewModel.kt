package org.dalradex.dfd.ui.getcare

import android.os.Bundle
import androidx.annotation.DrawableRes
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.navigation.NavArgs
import com.hadilq.liveevent.LiveEvent
import org.dalradex.dfd.ui.util.ActionLiveEvent
import org.dalradex.dfd.ui.util.NavigationEvent
import org.dalradex.sclmychart.R

/** One row of the care-team list. */
data class CareTeamItem(val providerName: String, val disabled: Boolean, @DrawableRes val fixedImage: Int)

/** Arguments of Get care: whether the user is signed in. */
data class GetCareFragmentArgs(val isAuthenticated: Boolean = false) : NavArgs {
    /**
     * The key must match fromBundle. A missing key reads as signed out.
     */
    fun toBundle() = Bundle().apply { putBoolean("isAuthenticated", isAuthenticated) }

    companion object {
        @JvmStatic
        fun fromBundle(b: Bundle) = GetCareFragmentArgs(b.getBoolean("isAuthenticated", false))
    }
}

/** Get care: the ways to care (find a provider, in person, schedule, Covid vaccine) and the care team. */
class GetCareViewModel : ViewModel() {
    val scheduleClicked = ActionLiveEvent()
    val scheduleTriggered = ActionLiveEvent()
    val authenticatedSchedule = ActionLiveEvent()
    val signInClicked = SignIn()
    /**
     * Starts false, so views bound to it start hidden.
     */
    val careTeamLoaded = LiveEvent<Boolean>().apply { value = false }
    /** The fragment's name for [careTeamLoaded]: shown once the care team is there. */
    val careTeamVisible: MutableLiveData<Boolean> get() = careTeamLoaded
    /**
     * The mammogram option is shown unless something sets this to false.
     */
    val showScheduleMammogram = MutableLiveData(true)
    val navigationEvents = LiveEvent<NavigationEvent>()

    fun onFindProviderClicked() {
        navigationEvents.value = NavigationEvent.Action(R.id.action_getCareFragment_to_providerSearchFragment)
    }

    fun onInPersonVisitClicked() {
        navigationEvents.value = NavigationEvent.Action(R.id.action_getCareFragment_to_inPersonCareFragment)
    }

    /** Scheduling asks who is signed in first: the sign-in screen opens for nobody. */
    fun onScheduleMammogramClicked() = authenticatedSchedule.call()

    fun onCovidVaccineClicked() {
        navigationEvents.value = NavigationEvent.Action(R.id.action_getCareFragment_to_covidFragment)
    }

    /** Opens the sign-in screen. */
    inner class SignIn {
        /**
         * Sign-in goes out on the same navigation stream as the other buttons.
         */
        fun call() {
            navigationEvents.value = NavigationEvent.Action(R.id.action_getCareFragment_to_loginFragment)
        }
    }
}
