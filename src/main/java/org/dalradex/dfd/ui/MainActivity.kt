/*
 * Hosts the app's navigation graph and rebuilds a custom action bar whenever the destination
 * changes, setting its title, the user's photo, the back or close icon, the share icon and the
 * soft input mode. onCreate wires everything up in order: content view and NavController, action
 * bar and destination listener, the root accessibility delegate, a remote config fetch that feeds
 * the app version check, and a hero ticker on the main looper. The ticker and the idle timeout
 * listener run only between onResume and onPause. Events from ActivityViewModel trigger video
 * visits, sign up, external links and an idle timeout signal back to the view model.
 */
package org.dalradex.dfd.ui

import timber.log.Timber

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.View
import android.view.WindowManager
import android.view.accessibility.AccessibilityEvent
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.syladex.scldata.data.auth.AppointmentFormatter
import com.syladex.scldata.data.auth.AuthAction
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import epic.mychart.android.library.api.appointments.WPAPIAppointments
import epic.mychart.android.library.api.extensibility.WPAPIFDILink
import epic.mychart.android.library.api.general.WPAPIMyChartLibrary
import epic.mychart.android.library.api.general.WPAccessResult
import epic.mychart.android.library.api.general.WPError
import epic.mychart.android.library.api.patient.IWPPatient
import epic.mychart.android.library.api.shared.WPAPIPersonManager
import epic.mychart.android.library.api.timer.WPAPIIdleTimer
import java.util.concurrent.TimeUnit
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.dalradex.dfd.databinding.MainActivityBinding
import org.dalradex.dfd.ui.home.UnauthUserSelection
import org.dalradex.dfd.ui.home.UnauthMessageFragmentArgs
import org.dalradex.dfd.ui.util.HeroImageText
import org.dalradex.dfd.ui.util.HeroProvider
import org.dalradex.sclmychart.R

class MainActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate by DataBindingUtil and used only after that.
     */
    private lateinit var activityBinding: MainActivityBinding
    private val activityViewModel: ActivityViewModel by viewModel()
    /**
     * One hour expressed in seconds (3600). It becomes the minimum interval between remote config
     * fetches.
     */
    private val timeoutSeconds = TimeUnit.HOURS.toSeconds(1)
    /**
     * Looked up from nav_host_fragment, so it is only valid after setContentView has run.
     */
    private lateinit var navigationController: NavController
    private lateinit var remoteConfig: FirebaseRemoteConfig

    /**
     * Created in onCreate on the main looper, so every tick runs on the UI thread.
     */
    lateinit var heroHandler: Handler
    /**
     * Replaced by each startHeroTicker call; onPause needs this exact instance to cancel the
     * pending tick.
     */
    lateinit var heroRunnable: Runnable

    /**
     * A new custom view is inflated on every call and replaces the previous one, so icon
     * visibility set for one destination does not carry over to the next.
     */
    private fun configureToolbar(titleText: String, upAsClose: Boolean = false, showShareIcon: Boolean = false) {

        // show the custom view in the action bar
        supportActionBar?.apply { setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM) }

        // set custom view
        val customActionBarLayout = layoutInflater.inflate(R.layout.custom_toolbar, null)
        // MATCH_PARENT width lets the custom view span the whole toolbar.
        val lp = ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT)
        supportActionBar?.setCustomView(customActionBarLayout, lp)
        (customActionBarLayout.parent as? Toolbar)?.setContentInsetsAbsolute(0, 0)

        // Update any text around the toolbar
        supportActionBar?.customView?.apply {
            findViewById<TextView>(org.dalradex.sclmychart.R.id.screenTitle).text = titleText

            // May be null, for example before sign in; in that case the photo and border stay
            // hidden.
            val person = WPAPIPersonManager.getCurrentPerson()
            // Make default image invisible and only show if patient-specific
            val userImageBorder = findViewById<CardView>(org.dalradex.sclmychart.R.id.userImageBorder)
            val userImageLayout = findViewById<ImageView>(org.dalradex.sclmychart.R.id.userImageLayout)
            // Both views are hidden first and shown again only inside the person branch below.
            userImageLayout.visibility = View.INVISIBLE
            userImageBorder.visibility = View.INVISIBLE
            person?.let {
                val photo = person.getPhoto(applicationContext, true)
                userImageBorder.setCardBackgroundColor(person.getTextColor(applicationContext))
                userImageLayout.background = BitmapDrawable(applicationContext.resources, photo)
                userImageLayout.visibility = View.VISIBLE
                userImageBorder.visibility = View.VISIBLE
            }
            // The back icon uses the activity's normal back handling rather than calling the
            // NavController directly.
            findViewById<ConstraintLayout>(org.dalradex.sclmychart.R.id.backIcon).setOnClickListener {
                onBackPressed()
            }

            findViewById<ConstraintLayout>(org.dalradex.sclmychart.R.id.shareIcon).visibility =
                if (showShareIcon) View.VISIBLE else View.INVISIBLE

            // Only providerSearchFragment passes true, which swaps the back arrow for the close
            // icon.
            if (upAsClose) {
                findViewById<ImageView>(org.dalradex.sclmychart.R.id.backIconImage).visibility = View.INVISIBLE
                findViewById<ImageView>(org.dalradex.sclmychart.R.id.closeIconImage).visibility = View.VISIBLE
            }
        }
    }


    /**
     * onCreate calls this and onResume calls it again; the isInitialized check cancels the earlier
     * runnable, so only one tick chain stays pending.
     */
    private fun startHeroTicker() {
        // stop a ticker left pending by an earlier start so only one keeps running
        if (::heroRunnable.isInitialized) heroHandler.removeCallbacks(heroRunnable)
        heroRunnable = object : Runnable {
            override fun run() {
                // Pushing the hero only when it differs from the current one means observers do
                // not fire again every second for the same hero.
                HeroProvider.pickHero().let { newHero: HeroImageText ->
                    if (newHero != activityViewModel.currentHero.value) {
                        // update only if this is a new hero
                        activityViewModel.updateHero(newHero)
                    }
                }
                // Reschedules itself, giving a tick about every 1000 ms after the first tick at 10
                // ms, until onPause removes it.
                heroHandler.postDelayed(this, 1000)
            }
        }
        heroHandler.postDelayed(heroRunnable, 10)
    }

    /**
     * remoteConfig is assigned here, so no code may use it before this method has run.
     */
    private fun initRemoteConfig() {
        remoteConfig = Firebase.remoteConfig

        val configSettings = remoteConfigSettings {
            minimumFetchIntervalInSeconds = timeoutSeconds
        }
        remoteConfig.setConfigSettingsAsync(configSettings)

        remoteConfig.fetchAndActivate()
            .addOnCompleteListener(this) { task ->
                if (task.isSuccessful) {
                    // Both values are passed to checkAppVersion as the raw strings returned by
                    // remote config.
                    val recommended = remoteConfig.getString("appUpdateVersionRecommended")
                    val minimum = remoteConfig.getString("appUpdateVersionMinimum")
                    activityViewModel.checkAppVersion(recommended, minimum)
                } else {
                    // When the fetch fails, the failure is flagged and the version check is
                    // skipped.
                    activityViewModel.remoteConfigFailed.value = true
                    activityViewModel.skipVersionCheck()
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Timber.d("[onCreate] savedInstanceState=$savedInstanceState")
        super.onCreate(savedInstanceState)
        // The binding must exist before the NavController lookup, because the nav host lives in
        // this layout.
        activityBinding = DataBindingUtil.setContentView(this, R.layout.main_activity)
        activityBinding.viewModel = activityViewModel
        activityBinding.lifecycleOwner = this
        navigationController = Navigation.findNavController(this, R.id.nav_host_fragment)

        // The action bar is set before the listener is added. If the graph already has a current
        // destination, adding the listener calls it at once, and it reads supportActionBar.
        setSupportActionBar(activityBinding.toolbar)
        // Set up action bar back icon based on destination
        navigationController.addOnDestinationChangedListener { _, destination, arguments ->
            run {
            // Destinations not listed here leave the action bar exactly as the previous
            // destination left it.
            when (destination.id) {
                // Set up a lookup to update the title as needed for the custom toolbar displays
                R.id.articleDetailFragment -> { configureToolbar(getString(R.string.health360), false, true); supportActionBar?.show() }
                R.id.articleListFragment -> { configureToolbar(getString(R.string.health360), false, false); supportActionBar?.show() }
                R.id.covidFragment, R.id.covidGeneralInfoFragment -> { configureToolbar(getString(R.string.covid_title), false, false); supportActionBar?.show() }
                R.id.getCareFragment -> { configureToolbar(getString(R.string.get_care), false, false); supportActionBar?.show() }
                R.id.homeFragment -> supportActionBar?.hide()
                R.id.inPersonCareFragment -> { configureToolbar(getString(R.string.in_person_care), false, false); supportActionBar?.show() }
                R.id.loginFragment -> supportActionBar?.hide()
                R.id.myHealthFragment -> { configureToolbar(getString(R.string.myhealth), false, false); supportActionBar?.show() }
                R.id.providerDetailFragment -> supportActionBar?.hide()
                R.id.providerResultsFragment -> supportActionBar?.hide()
                R.id.providerSearchFragment -> { configureToolbar(getString(R.string.provider_search), true, false); supportActionBar?.show() }
                R.id.splashFragment -> supportActionBar?.hide()
                R.id.unauthMessageFragment -> {
                    // Without arguments the selection falls back to 0, and fromValue maps that
                    // value to a case.
                    val newTitle = arguments?.let { UnauthMessageFragmentArgs.fromBundle(it).selection } ?: 0
                    when (UnauthUserSelection.fromValue(newTitle)) {
                        UnauthUserSelection.TESTS -> {
                            configureToolbar(resources.getString(R.string.test_results), false, false); supportActionBar?.show()
                        }
                        UnauthUserSelection.MEDICATIONS -> {
                            configureToolbar(resources.getString(R.string.medications), false, false); supportActionBar?.show()
                        }
                        UnauthUserSelection.MESSAGES -> {
                            configureToolbar(resources.getString(R.string.messages), false, false); supportActionBar?.show()
                        }
                    }
                }
            }
            // Applied on every destination change, whichever branch ran above.
            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_left)
            // move screen reader focus to the title of the shown toolbar
            if (supportActionBar?.customView != null &&
                supportActionBar?.isShowing == true) {
                // Screen reader focus moves to the title only when a custom view exists and the
                // bar is showing, so destinations with a hidden bar skip this step.
                supportActionBar?.customView?.findViewById<TextView>(org.dalradex.sclmychart.R.id.screenTitle)?.performAccessibilityAction(64, null )
                supportActionBar?.customView?.findViewById<TextView>(org.dalradex.sclmychart.R.id.screenTitle)?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED)
            }

            // adjust softinput mode per fragment requirements
            window.setSoftInputMode(
                when (destination.id) {
                    // Destinations listed here resize the window for the keyboard, for example
                    // loginFragment; every other destination leaves the layout in place.
                    R.id.environmentPickerFragment,
                    R.id.locationSearchFragment,
                    R.id.loginFragment,
                    R.id.providerSearchFragment,
                    R.id.typeaheadSearchFragment2 -> WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                    else -> WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
                }
            )
        } }

        WPAPIMyChartLibrary.setScreenshotEnabled(this, true)
        // The delegate sits on the root view, so a send request from any descendant passes through
        // it and resets the idle timer.
        window?.decorView?.rootView?.setAccessibilityDelegate(
            AccessibilityIdleDelegate()
        )

        initRemoteConfig()

        // Must be created before startHeroTicker, which uses it to post the runnable.
        heroHandler = Handler(applicationContext.mainLooper)
        startHeroTicker()

        // Observe various activity-level actions with logic based on access levels
        activityViewModel.onDemandVideoVisitEvent.observe(this, Observer {
            // Access is checked each time the event fires; any result other than ACCESS_ALLOWED
            // shows a generic toast.
            when (WPAPIAppointments.accessResultForOnDemandVideoVisit()) {
                WPAccessResult.ACCESS_ALLOWED -> startActivity(WPAPIAppointments.makeOnDemandVideoVisitIntent(this))
                else -> Toast.makeText(this, "Something went wrong. Please try again later.", Toast.LENGTH_LONG).show()
            }
        })
        activityViewModel.signUpEvent.observe(this, Observer {
            AppointmentFormatter.startAuthFlow(this, AuthAction.SignUp)
        })
        // Asks for a link for the current person and opens it in an external viewer on success.
        activityViewModel.fdiLinkEvent.observe(this, Observer { _ ->
            WPAPIFDILink.getUrlString(
                WPAPIPersonManager.getCurrentPerson() as IWPPatient, "100082",
                object : WPAPIFDILink.IWPOnGetFDILink {
                    override fun onSucceeded(url: String) {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    }
                    override fun onFailed(wpError: WPError) {
                        // A failure is only logged, and the user is given no message.
                        Timber.e(wpError.exception, "${wpError.message}")
                    }
                })
        })
        activityViewModel.openUrlEvent.observe(this, Observer { url -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) })
    }

    /**
     * Nothing is inflated into the menu.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return true
    }

    override fun onPause() {
        super.onPause()
        // Pauses the hero ticker and stops idle timeout callbacks while the activity is not in the
        // foreground; onResume restores both.
        heroHandler.removeCallbacks(heroRunnable)
        WPAPIIdleTimer.removeTimeoutListener(idleTimeoutListener)
    }

    override fun onResume() {
        super.onResume()
        startHeroTicker()
        WPAPIIdleTimer.addTimeoutListener(idleTimeoutListener)
    }

    /**
     * Kept as one field because removeTimeoutListener must receive the same instance that
     * addTimeoutListener was given.
     */
    private val idleTimeoutListener: WPAPIIdleTimer.IWPOnIdleTimeoutListener = object : WPAPIIdleTimer.IWPOnIdleTimeoutListener {
        override fun onIdleTimeout() {
            Timber.d("[onIdleTimeout]")
            // postValue hands the event to the main thread, whichever thread the timer calls from.
            activityViewModel.idleTimeoutEvent.postValue(Unit)
        }

        // Only logs; the view model gets no event when the timeout completes.
        override fun onIdleTimeoutComplete() {
            Timber.d("[onIdleTimeoutComplete]")
        }
    }

    /**
     * Together with AccessibilityIdleDelegate, this resets the idle timer for both touch or key
     * input and screen reader activity.
     */
    override fun onUserInteraction() {
        super.onUserInteraction()
        WPAPIIdleTimer.resetTimer()
    }
}
