package org.dalradex.dfd.ui.covid

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavArgs
import com.hadilq.liveevent.LiveEvent
import com.syladex.scldata.data.session.Session
import org.dalradex.dfd.ui.util.ActionLiveEvent
import org.dalradex.dfd.ui.util.NavigationEvent
import org.dalradex.sclmychart.R

/** Arguments of the Covid screen: whether the user is signed in. */
data class AuthState(val isSignedIn: Boolean = false) : NavArgs {
    /**
     * The key must match fromBundle. A missing key reads as signed out.
     */
    fun toBundle() = Bundle().apply { putBoolean("isSignedIn", isSignedIn) }

    companion object {
        @JvmStatic
        fun fromBundle(b: Bundle) = AuthState(b.getBoolean("isSignedIn", false))
    }
}

/** Covid's general information: a markdown text. */
class CovidGeneralInformationViewModel(application: Application) : AndroidViewModel(application) {
    val markdownCopy = MutableLiveData(application.getString(R.string.app_covid_general_markdown))
}

/**
 * The Covid screen: its texts, whether the library's care team is shown, vaccine scheduling (or
 * sign-in) and the vaccine link.
 */
class CovidInfoCallDoctorViewModel(application: Application, session: Session) : AndroidViewModel(application) {
    /** True while the library's care team fragment is shown; the screen sets it. */
    val careTeamLoaded = LiveEvent<Boolean>().apply { value = false }
    val markdownHeader = MutableLiveData(application.getString(R.string.app_covid_header_markdown))
    val markdownFooter = MutableLiveData(application.getString(R.string.app_covid_footer_markdown))
    private val vaccine = ActionLiveEvent()
    private val schedule = ActionLiveEvent()
    private val navigation = LiveEvent<NavigationEvent>()
    /**
     * Every call navigates to sign-in through the navigation stream. The source is followed only
     * while that stream is observed.
     */
    private val signIn = ActionLiveEvent().also { event ->
        navigation.addSource(event) { navigation.value = NavigationEvent.Action(R.id.action_covidFragment_to_loginFragment) }
    }

    /**
     * The same LiveData as careTeamLoaded, under a second name.
     */
    fun authenticated(): MutableLiveData<Boolean> = careTeamLoaded
    fun signInNavigation(): ActionLiveEvent = signIn
    /**
     * These are exposed read-only, so only this class fires them.
     */
    fun vaccineEvent(): LiveData<Unit> = vaccine
    fun scheduleEvent(): LiveData<Unit> = schedule
    fun navigationEvent(): LiveData<NavigationEvent> = navigation

    fun onSeeGeneralInfoClicked() {
        navigation.value = NavigationEvent.Action(R.id.action_covidFragment_to_covidGeneralInfoFragment)
    }

    /** The schedule-a-vaccination button: the screen schedules, or asks a signed-out user to sign in. */
    fun onScheduleVaccineClicked() = schedule.call()
    fun onMoreAboutVaccinesClicked() = vaccine.call()

    fun onFindProviderClicked() {
        navigation.value = NavigationEvent.Action(R.id.action_covidFragment_to_providerSearchFragment)
    }
}
