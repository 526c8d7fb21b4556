package org.dalradex.dfd.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.syladex.scldata.data.auth.AppointmentFormatter
import com.syladex.scldata.data.auth.AuthAction
import com.syladex.scldata.data.mychart.AppointmentType
import epic.mychart.android.library.api.accountsettings.WPAPIAccountSettings
import epic.mychart.android.library.api.appointments.WPAPIAppointments
import epic.mychart.android.library.api.billing.WPAPIBilling
import epic.mychart.android.library.api.general.WPAccessResult
import epic.mychart.android.library.api.medications.WPAPIMedications
import epic.mychart.android.library.api.messages.WPAPIMessages
import epic.mychart.android.library.api.springboard.WPAPIHomepage
import epic.mychart.android.library.api.testresults.WPAPITestResults
import epic.mychart.android.library.api.trackmyhealth.WPAPITrackMyHealth
import epic.mychart.android.library.general.DeepLinkFactory
import epic.mychart.android.library.utilities.CodingUtil
import epic.mychart.android.library.webapp.WebModeActivity

/**
 * Base of the app's screens: whether the screen is being restored, and the ways out of the app's
 * own screens into the patient-portal library (its sections, links and account flows).
 */
abstract class BaseFragment : Fragment() {
    /** True when the screen is recreated from saved state. Set in onCreate. */
    var isRestored: Boolean = false
        private set

    /** May run more than once (some screens call it again from onCreateView); it only records state. */
    override fun onCreate(savedInstanceState: Bundle?) {
        // During the framework's own call the lifecycle is still below CREATED, so super runs. A
        // later call from onCreateView finds it CREATED and skips super, so super runs once.
        if (!isAdded || lifecycle.currentState < androidx.lifecycle.Lifecycle.State.CREATED) {
            super.onCreate(savedInstanceState)
        }
        // A repeat call with a null bundle sets isRestored back to false.
        isRestored = savedInstanceState != null
    }

    fun isRestoring(): Boolean = isRestored

    /** True when a restored screen should leave at once rather than set itself up again. */
    fun shouldExitEarly(): Boolean = isRestored

    /**
     * True when the signed-in set-up (arrival monitoring) must be skipped: while restoring, or
     * while nobody is signed in.
     */
    fun permissionGate(): Boolean = isRestored || !CodingUtil.isLoggedIn()

    /** Opens the library screen for [type]; a toast says so when the user may not open it. */
    fun launchEpicActivity(type: AppointmentType) {
        val context = requireContext()
        val intent: Intent? = when (type) {
            AppointmentType.Medications -> allowed(WPAPIMedications.accessResultForMedications()) { WPAPIMedications.makeMedicationsIntent(context) }
            AppointmentType.Messages -> allowed(WPAPIMessages.accessResultForMessageList()) { WPAPIMessages.makeMessageListIntent(context) }
            AppointmentType.TestResults -> allowed(WPAPITestResults.accessResultForTestResultsList()) { WPAPITestResults.makeTestResultsListIntent(context) }
            AppointmentType.AppointmentList -> allowed(WPAPIAppointments.accessResultForAppointmentsList()) { WPAPIAppointments.makeAppointmentsListIntent(context) }
            AppointmentType.Scheduling -> allowed(WPAPIAppointments.accessResultForScheduling()) { WPAPIAppointments.makeSchedulingIntent(context) }
            // Track My Health and account settings open without an access check.
            AppointmentType.TrackMyHealth -> WPAPITrackMyHealth.makeTrackMyHealthIntent(context)
            AppointmentType.AccountSettings -> WPAPIAccountSettings.makeAccountSettingsIntent(context)
            AppointmentType.BillingSummary -> allowed(WPAPIBilling.accessResultForBilling()) { WPAPIBilling.makeBillingIntent(context) }
            AppointmentType.PaperlessBilling -> allowed(WPAPIBilling.accessResultForBilling()) { WPAPIBilling.makePaperlessBillingIntent(context) }
            else -> allowed(WPAPIHomepage.accessResultForHomepage()) {
                WebModeActivity.makeIntent(context, DeepLinkFactory.HOME_PAGE_MODE, mapOf("section" to type.name))
            }
        }
        // A null intent means access was refused or the library built none; either way the user
        // gets the toast.
        if (intent != null) {
            startActivity(intent)
        } else {
            Toast.makeText(context, org.dalradex.sclmychart.R.string.app_section_unavailable, Toast.LENGTH_LONG).show()
        }
    }

    fun navigateToSection(type: AppointmentType) = launchEpicActivity(type)
    fun showSection(type: AppointmentType) = launchEpicActivity(type)
    fun openSection(type: AppointmentType) = launchEpicActivity(type)
    fun fetchSchedule(type: AppointmentType) = launchEpicActivity(type)

    /** Starts the account flow (sign up, recover user name or password). */
    fun handleAuthAction(action: AuthAction) = AppointmentFormatter.startAuthFlow(requireActivity(), action)
    fun handleAction(action: AuthAction) = handleAuthAction(action)

    /** Opens [url]: library links (epichttp://) in the library's home page, others in the browser. */
    fun openLink(url: String) {
        val uri = Uri.parse(url)
        if (uri.scheme == "epichttp") {
            if (WPAPIHomepage.accessResultForHomepage() == WPAccessResult.ACCESS_ALLOWED) {
                startActivity(WebModeActivity.makeIntent(requireContext(), DeepLinkFactory.HOME_PAGE_MODE, mapOf("link" to uri.host.orEmpty())))
            } else {
                Toast.makeText(requireContext(), org.dalradex.sclmychart.R.string.app_section_unavailable, Toast.LENGTH_LONG).show()
            }
        } else {
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
    }

    /**
     * make runs only when access is allowed, so no intent is built for a refused section.
     */
    private inline fun allowed(result: WPAccessResult, make: () -> Intent?): Intent? =
        if (result == WPAccessResult.ACCESS_ALLOWED) make() else null
}
