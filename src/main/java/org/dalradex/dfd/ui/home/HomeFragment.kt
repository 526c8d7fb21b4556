/*
 * Hosts the signed-in home screen: it binds three view models to one layout, turns their click
 * events into in-app sections, library activities or external links, and owns the alert list,
 * patient header and arrival-monitoring ("hello patient") setup. Alerts are cleared in onPause and
 * fetched again in onResume, so the list is rebuilt on each return to the screen. lastAccessResult
 * links setupHelloPatient and checkHelloPatientAccess, so monitoring is set up again only after a
 * change in its access result. A logout, whether from the activity event or the library listener,
 * clears the session and article feed before the flow returns to login.
 */
package org.dalradex.dfd.ui.home

import timber.log.Timber

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.syladex.scldata.data.alerts.AlertFilter
import com.syladex.scldata.data.source.DataSource
import com.syladex.scldata.data.mychart.AppointmentFormatter
import com.syladex.scldata.data.mychart.AppointmentType

import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder

import epic.mychart.android.library.api.alerts.IWPAlert
import epic.mychart.android.library.api.alerts.IWPTelemedicineAlert
import epic.mychart.android.library.api.alerts.WPAPIAlerts
import epic.mychart.android.library.api.appointments.WPAPIAppointments
import epic.mychart.android.library.api.authentication.WPAPIAuthentication
import epic.mychart.android.library.api.billing.WPAPIBilling
import epic.mychart.android.library.api.general.WPAccessResult
import epic.mychart.android.library.api.general.WPError
import epic.mychart.android.library.api.geolocation.IWPAppointment
import epic.mychart.android.library.api.geolocation.WPAPIAppointmentLocationManager
import epic.mychart.android.library.api.patient.IWPPatient
import epic.mychart.android.library.api.shared.WPAPIPersonManager
import epic.mychart.android.library.general.PatientAccess

import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.java.KoinJavaComponent.inject

import org.dalradex.dfd.databinding.HomeFragmentBinding
import org.dalradex.dfd.ui.ActivityViewModel
import org.dalradex.dfd.ui.BaseFragment
import org.dalradex.dfd.ui.article.ArticleListViewModel
import org.dalradex.dfd.ui.binding.BindingAdapters
import org.dalradex.dfd.ui.util.DialogConfig
import org.dalradex.dfd.ui.util.DialogHelper
import org.dalradex.dfd.ui.util.HeroProvider
import org.dalradex.dfd.ui.util.NavigationObserver

import org.dalradex.sclmychart.R

class HomeFragment : BaseFragment() {

    /**
     * Scoped to this fragment, while the article and activity models are shared with the hosting
     * activity, so their state outlives this screen.
     */
    private val homeViewModel by viewModel<HomeViewModel>()
    private val articleViewModel by sharedViewModel<ArticleListViewModel>()
    private val activityViewModel by sharedViewModel<ActivityViewModel>()
    private val dataSource : DataSource by inject(DataSource::class.java)
    private val navArgs by navArgs<HomeFragmentArgs>()

    /**
     * Access result for appointment monitoring as of the last setup or update; null until
     * setupHelloPatient first runs, which turns off the change check in checkHelloPatientAccess.
     */
    private var lastAccessResult: WPAccessResult? = null

    private lateinit var binding: HomeFragmentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When permissionGate returns true, creation ends here, so setupHelloPatient does not run
        // and lastAccessResult stays null until a later call sets it.
        if (permissionGate()) return

        setupHelloPatient()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {

        binding = DataBindingUtil.inflate<HomeFragmentBinding>(inflater, R.layout.home_fragment, container, false).apply {
            viewModel = homeViewModel
            listViewModel = articleViewModel
            activityViewModel = this@HomeFragment.activityViewModel
            lifecycleOwner = this@HomeFragment
        }.also {
            // Passes the navigation argument into the view model before any observer below is
            // attached.
            homeViewModel.setNavigateToSchedule(navArgs.navigateToSchedule)
        }

        // Registered against viewLifecycleOwner, so it must run after the view exists; the
        // callback is removed when the view is destroyed.
        registerBackHandler()

        // The header is filled only when arriving with navigateToSchedule; otherwise it is cleared
        // here, and onResume fills it again from the current person.
        if (navArgs.navigateToSchedule) {
            refreshPatientHeader()
        } else {
            homeViewModel.clearPatientHeader()
        }

        with(homeViewModel) {
            binding.btnCostEstimator.setOnClickListener {
                // Both checks must pass for the in-app estimates section; a signed-out user or any
                // other access result (for example a denied one) falls back to the configured cost
                // estimator web page.
                if (isLoggedIn().value == true && WPAPIBilling.accessResultForBillingEstimates() == WPAccessResult.ACCESS_ALLOWED) {
                    navigateToSection(AppointmentType.PatientEstimates)
                } else {
                    activityViewModel.openLinkEvent().send(dataSource.config().costEstimatorUrl())
                }
            }

            // The click is ignored unless medicationsEnabled holds exactly true; false or a
            // not-yet-set null both do nothing.
            medicationsClicked().observe(viewLifecycleOwner) {
                if (medicationsEnabled().value == true) {
                    navigateToSection(AppointmentType.Medications)
                }
            }

            messagesClicked().observe(viewLifecycleOwner) {
                navigateToSection(AppointmentType.Messages)
            }

            testResultsClicked().observe(viewLifecycleOwner) {
                if (testResultsEnabled().value == true) {
                    navigateToSection(AppointmentType.TestResults)
                }
            }

            accountSettingsClicked().observe(viewLifecycleOwner) {
                navigateToSection(AppointmentType.AccountSettings)
            }

            testScreenClicked().observe(viewLifecycleOwner) {
                NavHostFragment.findNavController(this@HomeFragment).navigate(R.id.action_homeFragment_to_testFragment)
            }

            // A no-op observer keeps ignoredEvent observed for the view's lifetime without acting
            // on its values.
            ignoredEvent().observe(viewLifecycleOwner, NoOpObserver)

            activityViewModel.logoutEvent().observe(viewLifecycleOwner) { postLogoutCleanup() }

            // The listener is set on the library's static authentication API, so it stays in place
            // after this fragment's view is gone. postValue is used because it may be called from
            // any thread.
            WPAPIAuthentication.setOnLogoutListener(object : WPAPIAuthentication.IWPOnLogoutListener {
                override fun onLogoutStarted(activity: Activity?) {
                    Timber.d("[onLogoutStarted]")
                    // Clears the session and articles as soon as logout begins, so stale patient
                    // data is gone before the logging-out flag is shown.
                    postLogoutCleanup()
                    isLoggingOut().postValue(true)
                }

                override fun onLogoutFinished(activity: Activity) {
                    Timber.d("[onLogoutFinished]")
                    isLoggingOut().postValue(false)
                    returnToLogin()
                }

                override fun canDismissUI() {}

                override fun shouldUseCustomUI(): Boolean = true
            })

            appointmentListClicked().observe(viewLifecycleOwner) {
                navigateToSection(AppointmentType.AppointmentList)
            }

            appointmentDetailClicked().observe(viewLifecycleOwner) {
                // The event value is used as the appointment for the detail intent; when access is
                // not ACCESS_ALLOWED the click is dropped without feedback.
                if (WPAPIAppointments.accessResultForFutureAppointment() == WPAccessResult.ACCESS_ALLOWED) {
                    startActivity(WPAPIAppointments.makeFutureAppointmentDetailIntent(requireContext(), it))
                }
            }

            eCheckInClicked().observe(viewLifecycleOwner) {
                if (WPAPIAppointments.accessResultForECheckIn() == WPAccessResult.ACCESS_ALLOWED) {
                    startActivity(WPAPIAppointments.makeECheckInIntent(requireContext(), it, false))
                }
            }

            billingClicked().observe(viewLifecycleOwner) {
                // A null login state (not yet known) drops the click; a known signed-out state
                // opens the external bill-pay page instead.
                when (isLoggedIn().value) {
                    true -> navigateToSection(AppointmentType.BillingSummary)
                    false -> openLink()
                    else -> {}
                }
            }

            preventiveCareClicked().observe(viewLifecycleOwner) {
                navigateToSection(AppointmentType.PreventiveCare)
            }

            paperlessBillingClicked().observe(viewLifecycleOwner) {
                navigateToSection(AppointmentType.PaperlessBilling)
            }

            documentHubClicked().observe(viewLifecycleOwner) {
                navigateToSection(AppointmentType.DocumentHub)
            }

            lettersClicked().observe(viewLifecycleOwner) {
                navigateToSection(AppointmentType.Letters)
            }

            appointmentsClicked().observe(viewLifecycleOwner) {
                navigateToSection(AppointmentType.AppointmentList)
            }

            afterVisitSummaryClicked().observe(viewLifecycleOwner) {
                if (WPAPIAppointments.accessResultForAppointmentAVS() == WPAccessResult.ACCESS_ALLOWED) {
                    // With no appointment id for the summary, the user is sent to the appointment
                    // list rather than the summary screen.
                    if (afterVisitSummaryAppointmentId().isNullOrEmpty()) {
                        navigateToSection(AppointmentType.AppointmentList)
                    } else {
                        startActivity(WPAPIAppointments.makeAppointmentAVSIntent(requireContext(), afterVisitSummaryAppointmentId()))
                    }
                }
            }

            telemedicineAlertClicked().observe(viewLifecycleOwner) {
                if (WPAPIAppointments.accessResultForFutureAppointment() == WPAccessResult.ACCESS_ALLOWED) {
                    startActivity(
                        WPAPIAppointments.makeFutureAppointmentDetailIntent(
                            requireContext(),
                            (it as IWPTelemedicineAlert).appointmentId
                        )
                    )
                }
            }

            questionnairesClicked().observe(viewLifecycleOwner) {
                navigateToSection(AppointmentType.Questionnaires)
            }

            closestCity().observe(viewLifecycleOwner) {
                // The city value itself is unused; each change only re-reads the current hero from
                // HeroProvider.
                activityViewModel.setHero(HeroProvider.currentHero())
            }

            switchUserClicked().observe(viewLifecycleOwner) {
                val useUserChangeDialog = UserChangeDialog()
                useUserChangeDialog.show(parentFragmentManager, useUserChangeDialog.tag)

                // The listener is attached after show; on every dismissal the header is refreshed,
                // and only a real user change clears user data, forces a refresh and reloads
                // alerts for the new person.
                useUserChangeDialog.setListener(object : UserChangeListener {
                    override fun onDismiss(didChangeUser: Boolean) {
                        refreshPatientHeader()

                        if (didChangeUser) {
                            Timber.d("[onDismiss] didChangeUser=$didChangeUser before fhirAuth")
                            clearUserData()
                            refresh(true)
                            loadAlerts()
                        }
                    }
                })
            }

            infoClicked().observe(viewLifecycleOwner) {
                val dialog = InfoDialog()
                dialog.show(parentFragmentManager, dialog.tag)
            }

            alertsRequested().observe(viewLifecycleOwner) {
                loadAlerts()
            }

            alertsInvalidated().observe(viewLifecycleOwner) {
                loadAlerts()
            }
        }

        return binding.root
    }



    override fun onPause() {
        super.onPause()
        // Clearing here means a paused screen shows no old alerts; onResume calls loadAlerts to
        // fetch them again.
        homeViewModel.alertItems().clear()
    }

    override fun onResume() {
        super.onResume()
        homeViewModel.refresh()
        // An empty feed (cleared on sign-out, or not loaded) is loaded again; null is the first
        // load still running.
        if (articleViewModel.articles.value?.isEmpty() == true) articleViewModel.refresh()
        loadAlerts()
        refreshPatientHeader()
        // Runs after the other refreshes; it re-runs setup only if the monitoring access result
        // changed while the screen was away, for example after a permission change in system
        // settings.
        checkHelloPatientAccess()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both view models' navigation events go through this fragment's NavController; they are
        // observed with the view lifecycle, so events are not delivered once the view is gone.
        homeViewModel.navigationEvents().observe(viewLifecycleOwner, NavigationObserver(NavHostFragment.findNavController(this)))
        articleViewModel.navigationEvent.observe(viewLifecycleOwner, NavigationObserver(NavHostFragment.findNavController(this)))
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        Timber.d("[onRequestPermissionsResult] requestCode=$requestCode, permissions=${permissions.joinToString()}, grantResults=${grantResults.joinToString()}}")
        
        when (requestCode) {
            // 10 matches the request code used in setupHelloPatient. A cancelled request gives an
            // empty grantResults, so firstOrNull returns null and it counts as not granted.
            10 -> {
                val isGranted = (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED)
                if (isGranted) {
                    Timber.d("[onRequestPermissionsResult] location permission granted - setting up hello patient")
                    // Setup runs again now that the permission is granted, so the access result is
                    // read afresh and may now allow monitoring.
                    setupHelloPatient()
                }

                if (!isGranted) {
                    shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)
                }
            }

            else -> Unit
        }
    }

    private fun checkHelloPatientAccess() {
        val currentAppointmentMonitoringAccessResult =
                WPAPIAppointmentLocationManager.accessResultForAppointmentMonitoring(requireContext())

        Timber.d("[checkHelloPatientAccess] currentAppointmentMonitoringAccessResult=$currentAppointmentMonitoringAccessResult, lastKnownAccessResultForAppointmentMonitoring=$lastAccessResult")

        // A null lastAccessResult means setup has never run, so nothing is compared; otherwise any
        // difference, such as ACCESS_ALLOWED turning into MISSING_APP_PERMISSION, triggers a full
        // setup.
        lastAccessResult?.let {
            if (currentAppointmentMonitoringAccessResult != it) {
                Timber.d("[checkHelloPatientAccess] appointment arrival access result changed - call setupHelloPatient again")
                setupHelloPatient()
            }
        }
    }

    private fun openLink() {
        // Opens the configured bill-pay URL with a generic view intent, leaving the choice of
        // handling app to the system.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(dataSource.config().billPayUrl())))
    }

    /**
     * Called both from the activity's logout event and from the library's logout listener, so it
     * may run twice for one logout.
     */
    private fun postLogoutCleanup() {
        Timber.d("[postLogoutCleanup]")
        homeViewModel.clearSession()
        articleViewModel.clearArticles()
    }

    private fun registerBackHandler() {
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        when (homeViewModel.isLoggedIn().value) {
                            true -> {
                                // A signed-in user must confirm; only the positive action starts
                                // the library logout, which then drives the logout listener set in
                                // onCreateView.
                                DialogHelper.show(
                                        requireContext(), DialogConfig(
                                        messageRes = R.string.are_you_sure_you_want_to_logout,
                                        positiveActionText = R.string.sign_out,
                                        negativeActionText = R.string.cancel,
                                        onNegativeAction = {},
                                        onPositiveAction = { WPAPIAuthentication.logout(requireActivity()) },
                                        iconRes = 0
                                ), null
                                )
                            }

                            false -> {
                                // A null login state falls to the else branch, so the back press
                                // is consumed and nothing happens.
                                homeViewModel.returnToLogin()
                            }

                            else -> Unit
                        }
                    }

                }
        )

    }

    private fun loadAlerts() {
        // With no current person the fetch is skipped and the list keeps whatever it holds, which
        // is empty after onPause.
        WPAPIPersonManager.getCurrentPerson()?.let { currentPerson ->
            WPAPIAlerts.getAlertsForPatient(requireActivity(), currentPerson as IWPPatient, object : WPAPIAlerts.IWPAlertsCallback {
                override fun onAlertsReceived(alertList: List<IWPAlert>) {
                    Timber.d("[onAlertsReceived] count=${alertList.size}, alerts=${alertList.joinToString { alert -> AppointmentFormatter.alertSummary(alert, context) }}}")

                    // The library list may hold alerts for other people; only those AlertFilter
                    // ties to the current patient reach the view model.
                    val filteredAlerts = alertList.filter { alert -> AlertFilter.isForPatient(alert, currentPerson as IWPPatient) }
                    homeViewModel.setAlerts(filteredAlerts, currentPerson as IWPPatient)
                    // The recycler view is set up again on each successful fetch, with a fresh
                    // adapter fed from the view model's alert items.
                    binding.alertList.apply {
                        setupRecyclerView(this)
                    }
                }

                // Failures are ignored, so after a failed fetch the list stays as it was before
                // the call.
                override fun onAlertsFailed(patient: IWPPatient, error: WPError) {}
            })
        }
    }

    private fun refreshPatientHeader() {
        WPAPIPersonManager.getCurrentPerson()?.let { currentPerson ->
            homeViewModel.apply {
                setPatientHeader(
                    patient = currentPerson as IWPPatient,
                        photo = BitmapDrawable(resources, currentPerson.getPhoto(requireContext(), true)),
                        textColor = currentPerson.getTextColor(requireContext()),
                        isSelf = (currentPerson as PatientAccess).patientIndex == 0
                )
            }
        }
    }

    private fun setupHelloPatient() {
        val appointmentArrivalAccessResult =
                WPAPIAppointmentLocationManager.accessResultForAppointmentMonitoring(requireContext())

        // Stored before branching so checkHelloPatientAccess compares later results against this
        // one, even when neither branch acts.
        lastAccessResult = appointmentArrivalAccessResult

        val missingSystemPermission = (ContextCompat.checkSelfPermission(requireContext(),
            Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)

        Timber.d("[setupHelloPatient] appointmentArrivalAccessResult=$appointmentArrivalAccessResult")

        when {
            // When monitoring is allowed, the library is asked to update the monitored
            // appointment, and the callback records the access result again once the update
            // finishes.
            appointmentArrivalAccessResult == WPAccessResult.ACCESS_ALLOWED -> {
                WPAPIAppointmentLocationManager.requestUpdateForMonitoredAppointment(
                        requireContext(),
                        object : WPAPIAppointmentLocationManager.IWPMonitoredAppointmentUpdateCallback {
                            override fun didFinishUpdate(appointment: IWPAppointment?) {
                                lastAccessResult =
                                    WPAPIAppointmentLocationManager.accessResultForAppointmentMonitoring(requireContext())

                                Timber.d("[setupHelloPatient didFinishUpdate] next monitored appointment=${appointment?.let { AppointmentFormatter.appointmentSummary(it) }}, lastKnownAccessResultForAppointmentMonitoring=$lastAccessResult")
                            }
                        })
            }

            // A permission request is made only when both the library reports a missing app
            // permission and the system permission is actually absent. With MISSING_APP_PERMISSION
            // and the system permission granted, the else branch runs and nothing happens.
            appointmentArrivalAccessResult == WPAccessResult.MISSING_APP_PERMISSION && missingSystemPermission -> {
                Timber.d("[setupHelloPatient] requesting necessary, missing ACCESS_FINE_LOCATION permission")
                // The request code 10 must match the branch in onRequestPermissionsResult, or the
                // grant would not trigger setup again.
                requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 10)
            }

            else -> Unit
        }
    }

    private fun setupRecyclerView(view: RecyclerView) {
        view.apply {
            // A new vertical layout manager and adapter replace any earlier ones each time this
            // runs, so repeated loads do not stack adapters.
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            val groupie = GroupAdapter<GroupieViewHolder>()
            adapter = groupie
            // Items come from the view model's alert list, the same list onPause clears.
            BindingAdapters.setItems(this, homeViewModel.alertItems())
        }
    }

    // Observes an event without reacting to it.
    private object NoOpObserver : Observer<Unit> {
        override fun onChanged(t: Unit?) {}
    }
}
