/*
 * Holds Home's state as LiveData for data binding, plus one-shot events (LiveEvent,
 * ActionLiveEvent) that the screen observes to navigate or open sections. refresh is the entry
 * point: it reads the sign-in state from the session and the access results from the library. When
 * signed in, it starts loadAppointments, whose coroutine fills the appointment fields. Alerts come
 * in through setAlerts, which drops the ones the alert repository marks dismissed and builds card
 * rows whose taps come back to onAlertSelected. When signed out, taps on test results, medications
 * or messages lead to the signed-out message screen instead.
 */
package org.dalradex.dfd.ui.home

import android.app.Application
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.hadilq.liveevent.LiveEvent
import com.syladex.scldata.data.model.Alert
import com.syladex.scldata.data.model.EpicAlert
import com.syladex.scldata.data.model.upcomingappointment.UpcomingAppointment
import com.syladex.scldata.data.repository.AlertRepository
import com.syladex.scldata.data.repository.UpcomingAppointmentRepository
import com.syladex.scldata.data.session.Session
import com.xwray.groupie.Group
import epic.mychart.android.library.api.alerts.IWPAlert
import epic.mychart.android.library.api.alerts.IWPBillingBalanceDueAlert
import epic.mychart.android.library.api.alerts.IWPTelemedicineAlert
import epic.mychart.android.library.api.appointments.WPAPIAppointments
import epic.mychart.android.library.api.general.WPAccessResult
import epic.mychart.android.library.api.medications.WPAPIMedications
import epic.mychart.android.library.api.patient.IWPPatient
import epic.mychart.android.library.api.testresults.WPAPITestResults
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.dalradex.dfd.databinding.AlertCardBinding
import org.dalradex.dfd.ui.article.ArticleSelection
import org.dalradex.dfd.ui.binding.BindingRow
import org.dalradex.dfd.ui.home.action.ActionHandler
import org.dalradex.dfd.ui.util.ActionLiveEvent
import org.dalradex.dfd.ui.util.ClosestCity
import org.dalradex.dfd.ui.util.NavigationEvent
import org.dalradex.sclmychart.R
import timber.log.Timber

/**
 * Home's state: signed out, the sign-in and sign-up offers with the articles; signed in, the
 * patient header, the alerts, the quick links with their access, and the upcoming appointments.
 */
class HomeViewModel(
    application: Application,
    private val session: Session,
    private val alertRepository: AlertRepository,
    private val appointmentRepository: UpcomingAppointmentRepository
) : AndroidViewModel(application), AlertSelectedListener {

    /** One alert card: the library alert, its patient and the kind of alert it is. */
    data class AlertData(val alertType: IWPAlert, val target: IWPPatient, val epicAlert: EpicAlert?)

    private var navigateToSchedule = false
    private val loggedIn = MutableLiveData(session.isLoggedIn())
    private val loggingOut = MutableLiveData(false)
    /**
     * Starts from the session. refresh writes it only when the state differs, so its observers
     * hear a change rather than every refresh.
     */
    val authenticated = LiveEvent<Boolean>().apply { value = session.isLoggedIn() }

    val userFirstName = MutableLiveData<String?>()
    /**
     * True when no patient is shown, the value clearPatientHeader restores.
     */
    val userIsPrimary = MutableLiveData(true)
    val userImage = MutableLiveData<BitmapDrawable?>()
    val userImageColor = MutableLiveData<Int?>()
    val closestCityToShow = MutableLiveData<ClosestCity?>()

    val medicationsAccess = MutableLiveData(false)
    val testResultsAccess = MutableLiveData(false)
    val appointmentAccess = MutableLiveData(false)
    val billAccess = MutableLiveData(false)
    val medicationsAlertCount = MutableLiveData(0)
    val testResultCount = MutableLiveData(0)
    val messageCount = MutableLiveData(0)
    /**
     * The first billing-balance alert of the last setAlerts call, or null. It is picked before the
     * dismissed filter, so it can hold an alert whose card is hidden.
     */
    val bilDispStr = MutableLiveData<IWPBillingBalanceDueAlert?>()

    val upcomingAppointments = MutableLiveData<List<UpcomingAppointment>>(emptyList())
    val upcomingAppointmentsError = MutableLiveData(false)
    val hasUpcomingAppointments = MutableLiveData(false)
    val appointmentSectionEmptyStateText = MutableLiveData<CharSequence>()
    /**
     * True while an appointments load runs; only the newest load turns it off.
     */
    private val loadingState = MediatorLiveData<Boolean>().apply { value = false }
    fun getIsLoadingState(): MediatorLiveData<Boolean> = loadingState
    private var appointmentsJob: Job? = null
    /**
     * Counts the loads started. Each load keeps its own number so it can tell whether a newer one
     * has begun.
     */
    private var appointmentsLoad = 0

    val articleSelection = ArticleSelection.Home
    /**
     * Rebuilt in place by setAlerts and emptied by clearUserData. Both alerts and alertItems hand
     * out this same list, not a copy.
     */
    private val alertCards = mutableListOf<Group>()
    val alerts: List<Group> get() = alertCards
    private var afterVisitSummaryCsn: String? = null

    private val navigation = LiveEvent<NavigationEvent>()
    private val medications = ActionLiveEvent()
    private val messages = ActionLiveEvent()
    private val testResults = ActionLiveEvent()
    private val accountSettings = ActionLiveEvent()
    private val testScreen = ActionLiveEvent()
    private val appointmentList = ActionLiveEvent()
    private val billing = ActionLiveEvent()
    private val preventiveCare = ActionLiveEvent()
    private val paperlessBilling = ActionLiveEvent()
    private val documentHub = ActionLiveEvent()
    private val letters = ActionLiveEvent()
    private val appointments = ActionLiveEvent()
    private val afterVisitSummary = ActionLiveEvent()
    private val questionnaires = ActionLiveEvent()
    private val switchUser = ActionLiveEvent()
    private val info = ActionLiveEvent()
    private val alertsRequest = ActionLiveEvent()
    private val alertsInvalid = ActionLiveEvent()
    private val ignored = LiveEvent<Unit>()
    private val appointmentDetail = LiveEvent<String>()
    private val eCheckIn = LiveEvent<String>()
    private val telemedicineAlert = LiveEvent<IWPAlert>()

    /**
     * Lets a binding trigger sign-in, which leads to the sign-in screen.
     */
    val signInAction = ActionHandler { onSignInClicked() }

    /**
     * True also fires the appointments event at once; false only stores the flag.
     */
    fun setNavigateToSchedule(b: Boolean) {
        navigateToSchedule = b
        if (b) appointments.call()
    }

    fun clearPatientHeader() {
        userFirstName.value = null
        userImage.value = null
        userImageColor.value = null
        userIsPrimary.value = true
    }

    /**
     * Takes the name up to the first space: "Ann Marie Lee" gives "Ann", a name with no space is
     * kept whole, and a null name gives null. A photo that is not a BitmapDrawable shows as null.
     */
    fun setPatientHeader(patient: IWPPatient, photo: Drawable, textColor: Int, isSelf: Boolean) {
        userFirstName.value = patient.name?.substringBefore(' ')
        userImage.value = photo as? BitmapDrawable
        userImageColor.value = textColor
        userIsPrimary.value = isSelf
    }

    fun isLoggedIn(): LiveData<Boolean> = loggedIn
    fun medicationsEnabled(): LiveData<Boolean> = medicationsAccess
    fun testResultsEnabled(): LiveData<Boolean> = testResultsAccess
    fun isLoggingOut(): MutableLiveData<Boolean> = loggingOut

    fun medicationsClicked(): LiveData<Unit> = medications
    fun messagesClicked(): LiveData<Unit> = messages
    fun testResultsClicked(): LiveData<Unit> = testResults
    fun accountSettingsClicked(): LiveData<Unit> = accountSettings
    fun testScreenClicked(): LiveData<Unit> = testScreen
    fun appointmentListClicked(): LiveData<Unit> = appointmentList
    fun billingClicked(): LiveData<Unit> = billing
    fun preventiveCareClicked(): LiveData<Unit> = preventiveCare
    fun paperlessBillingClicked(): LiveData<Unit> = paperlessBilling
    fun documentHubClicked(): LiveData<Unit> = documentHub
    fun lettersClicked(): LiveData<Unit> = letters
    fun appointmentsClicked(): LiveData<Unit> = appointments
    fun afterVisitSummaryClicked(): LiveData<Unit> = afterVisitSummary
    fun questionnairesClicked(): LiveData<Unit> = questionnaires
    fun switchUserClicked(): LiveData<Unit> = switchUser
    fun infoClicked(): LiveData<Unit> = info
    fun alertsRequested(): LiveData<Unit> = alertsRequest
    fun alertsInvalidated(): LiveData<Unit> = alertsInvalid
    fun ignoredEvent(): LiveData<Unit> = ignored
    fun appointmentDetailClicked(): LiveData<String> = appointmentDetail
    fun eCheckInClicked(): LiveData<String> = eCheckIn
    fun telemedicineAlertClicked(): LiveData<IWPAlert> = telemedicineAlert
    fun afterVisitSummaryAppointmentId(): String? = afterVisitSummaryCsn
    fun closestCity(): LiveData<ClosestCity?> = closestCityToShow
    fun navigationEvents(): LiveData<NavigationEvent> = navigation

    /** Back from a signed-out Home, or after sign-out: the sign-in screen. */
    fun returnToLogin() {
        navigation.value = NavigationEvent.Action(R.id.action_homeFragment_to_loginFragment)
    }

    /** Forgets the shown patient's data (another patient was chosen). */
    fun clearUserData() {
        // Clears only the patient's data. The header and sign-in state stay; clearSession resets
        // those as well.
        alertCards.clear()
        upcomingAppointments.value = emptyList()
        hasUpcomingAppointments.value = false
        bilDispStr.value = null
    }

    /** Forgets everything of the signed-out session. */
    fun clearSession() {
        clearUserData()
        clearPatientHeader()
        // Posted rather than set, so the values land on the main thread afterwards and the call
        // works from any thread. Reads made right after the call still see the old values.
        loggedIn.postValue(false)
        authenticated.postValue(false)
    }

    /**
     * Reads the sign-in state and the quick links' access again and, signed in, reloads the
     * upcoming appointments (always when [force], else only when none are shown).
     */
    fun refresh(force: Boolean = false) {
        val signedIn = session.isLoggedIn()
        loggedIn.value = signedIn
        // Written only on a change, so its one-shot observers are not fired again for the same
        // state.
        if (authenticated.value != signedIn) authenticated.value = signedIn
        medicationsAccess.value = WPAPIMedications.accessResultForMedications() == WPAccessResult.ACCESS_ALLOWED
        testResultsAccess.value = WPAPITestResults.accessResultForTestResultsList() == WPAccessResult.ACCESS_ALLOWED
        appointmentAccess.value = WPAPIAppointments.accessResultForAppointmentsList() == WPAccessResult.ACCESS_ALLOWED
        // Billing needs only a sign-in, not a library access result.
        billAccess.value = signedIn
        if (!signedIn) {
            clearUserData()
            return
        }
        // A failed or empty load leaves the list empty, so the next plain refresh tries again. A
        // shown list is kept unless forced, as by the reload button.
        if (force || upcomingAppointments.value.isNullOrEmpty()) loadAppointments()
    }

    private fun loadAppointments() {
        // With no current person, or one that is not a patient, nothing loads and the loading
        // state is left as it was.
        val person = epic.mychart.android.library.api.shared.WPAPIPersonManager.getCurrentPerson() as? IWPPatient
            ?: return
        // A newer load replaces a running one. Example: load 1 runs, then load 2 cancels it and
        // sets the counter to 2. Load 1's finally sees 1 ≠ 2 and leaves the loading state on for
        // load 2.
        appointmentsJob?.cancel()
        val load = ++appointmentsLoad
        loadingState.value = true
        appointmentsJob = viewModelScope.launch {
            try {
                // The FHIR id exists only on a PatientAccess; other patients pass an empty id. A
                // null account id is passed as empty as well.
                val list = appointmentRepository.upcomingAppointments(
                    (person as? epic.mychart.android.library.general.PatientAccess)?.fhirId.orEmpty(), person.accountId.orEmpty())
                upcomingAppointments.value = list
                hasUpcomingAppointments.value = list.isNotEmpty()
                upcomingAppointmentsError.value = false
                // Set after every successful load, even a non-empty one, so a later empty list
                // shows this text and not the error text.
                appointmentSectionEmptyStateText.value = getApplication<Application>().getText(R.string.app_appointments_empty)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Timber.w(e, "[loadAppointments] failed")
                upcomingAppointmentsError.value = true
                appointmentSectionEmptyStateText.value = getApplication<Application>().getText(R.string.app_appointments_error)
            } finally {
                if (load == appointmentsLoad) loadingState.value = false
            }
        }
    }

    /** Shows [alerts] of [patient] as cards, less the ones the user dismissed. */
    fun setAlerts(alerts: List<IWPAlert>, patient: IWPPatient) {
        // Each call rebuilds the card list from scratch.
        alertCards.clear()
        bilDispStr.value = alerts.filterIsInstance<IWPBillingBalanceDueAlert>().firstOrNull()
        alerts.forEach { alert ->
            val kind = kindOf(alert)
            // Only known kinds can have been dismissed, so alerts of an unknown kind are always
            // shown.
            if (kind != null && alertRepository.isDismissed(Alert(alertIdentifier = alert.identifier, epicAlert = kind))) {
                return@forEach
            }
            val data = AlertData(alert, patient, kind)
            alertCards.add(BindingRow<AlertCardBinding>(R.layout.alert_card) {
                it.alertData = data
                // Both the card tap and the dismiss tap come back to this view model's
                // onAlertSelected.
                it.alertSelectedInterface = this
            })
        }
    }

    fun alertItems(): MutableList<Group> = alertCards

    /** A tapped card opens what it is about; a dismissed one is remembered and the list reloads. */
    override fun onAlertSelected(alertType: IWPAlert, target: IWPPatient, epicAlert: EpicAlert?, dismissed: Boolean) {
        if (dismissed) {
            // Only known kinds are remembered. The list is invalidated either way, so the screen
            // asks for the alerts again.
            if (epicAlert != null) alertRepository.dismiss(Alert(alertIdentifier = alertType.identifier, epicAlert = epicAlert))
            alertsInvalid.call()
            return
        }
        // A telemedicine card hands the alert itself to the screen and a billing card opens
        // billing. A card of unknown kind fires only the ignored event.
        when (epicAlert) {
            EpicAlert.Telemedicine -> telemedicineAlert.value = alertType
            EpicAlert.BillingBalanceDue -> billing.call()
            null -> ignored.value = Unit
        }
    }

    private fun kindOf(alert: IWPAlert): EpicAlert? = when (alert) {
        is IWPTelemedicineAlert -> EpicAlert.Telemedicine
        is IWPBillingBalanceDueAlert -> EpicAlert.BillingBalanceDue
        else -> null
    }

    /** An appointment card's "see details". */
    fun showAppointmentDetail(csn: String) {
        appointmentDetail.value = csn
    }

    /** An appointment card's "eCheck-in". */
    fun startECheckIn(csn: String) {
        eCheckIn.value = csn
    }

    fun onSignInClicked() = returnToLogin()
    fun onUserImageClicked() = switchUser.call()
    fun onSettingsClicked() = accountSettings.call()
    fun onInformationClicked() = info.call()
    fun onCovidStatusClicked() {
        // The covid screen gets the sign-in state as an AuthState bundle; a null state counts as
        // signed out.
        navigation.value = NavigationEvent.Action(R.id.action_homeFragment_to_covidFragment,
            org.dalradex.dfd.ui.covid.AuthState(loggedIn.value == true).toBundle())
    }
    fun onHealthSummaryClicked() {
        navigation.value = NavigationEvent.Action(R.id.action_homeFragment_to_myHealthFragment)
    }
    /**
     * When signed out, the argument is the selection's ordinal, which
     * UnauthUserSelection.fromValue maps back by position. The enum's order therefore decides
     * which message shows, and an out-of-range value shows TESTS.
     */
    fun onTestResultsClicked() = if (loggedIn.value == true) testResults.call() else showUnauth(UnauthUserSelection.TESTS)
    fun onMedicationsClicked() = if (loggedIn.value == true) medications.call() else showUnauth(UnauthUserSelection.MEDICATIONS)
    fun onMessagesClicked() = if (loggedIn.value == true) messages.call() else showUnauth(UnauthUserSelection.MESSAGES)
    fun onGetCareClicked() {
        navigation.value = NavigationEvent.Action(R.id.action_homeFragment_to_getCareFragment,
            org.dalradex.dfd.ui.getcare.GetCareFragmentArgs(loggedIn.value == true).toBundle())
    }
    fun onViewAllAppointmentsClicked() = appointmentList.call()
    /**
     * Forces the appointment reload, after reading the sign-in and access states again.
     */
    fun onReloadAppointmentsClicked() = refresh(true)
    fun onBillingClicked() = billing.call()
    fun onViewAllHealth360Clicked() {
        navigation.value = NavigationEvent.Action(R.id.action_homeFragment_to_articleListFragment)
    }
    fun onTestEpicClicked() = testScreen.call()
    fun onPayBillClick() = billing.call()

    private fun showUnauth(selection: UnauthUserSelection) {
        navigation.value = NavigationEvent.Action(R.id.action_homeFragment_to_unauthMessageFragment,
            UnauthMessageFragmentArgs(selection.ordinal).toBundle())
    }
}
