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
    companion object {
        @JvmStatic
        fun fromBundle(b: Bundle) = AuthState(b.getBoolean("isSignedIn", false))
    }
}

/** Covid's general information: a markdown text. */
class CovidGeneralInformationViewModel(application: Application) : AndroidViewModel(application) {
    val markdownCopy = MutableLiveData(application.getString(R.string.app_covid_general_markdown))
}

/** The Covid screen: its texts, the care team, vaccine scheduling and the call-a-doctor actions. */
class CovidInfoCallDoctorViewModel(application: Application, session: Session) : AndroidViewModel(application) {
    private val signedIn = MutableLiveData(session.isLoggedIn())
    val markdownHeader = MutableLiveData(application.getString(R.string.app_covid_header_markdown))
    val markdownFooter = MutableLiveData(application.getString(R.string.app_covid_footer_markdown))
    val careTeamLoaded = LiveEvent<Boolean>().apply { value = false }
    private val signIn = ActionLiveEvent()
    private val vaccine = ActionLiveEvent()
    private val schedule = ActionLiveEvent()
    private val callDoctor = ActionLiveEvent()
    private val navigation = LiveEvent<NavigationEvent>()

    fun authenticated(): MutableLiveData<Boolean> = signedIn
    fun signInNavigation(): ActionLiveEvent = signIn
    fun vaccineEvent(): LiveData<Unit> = vaccine
    fun scheduleEvent(): LiveData<Unit> = schedule
    fun callDoctorEvent(): LiveData<Unit> = callDoctor
    fun navigationEvent(): LiveData<NavigationEvent> = navigation

    fun onMontreal() {
        navigation.value = NavigationEvent.Action(R.id.action_covidFragment_to_covidGeneralInfoFragment)
    }

    fun onCallDoctorClicked() = callDoctor.call()
    fun onClickAnywhereElse() = vaccine.call()

    fun onED72Hours() {
        navigation.value = NavigationEvent.Action(R.id.action_covidFragment_to_providerSearchFragment)
    }

    fun onScheduleClicked() = if (signedIn.value == true) schedule.call() else signIn.call()
}
