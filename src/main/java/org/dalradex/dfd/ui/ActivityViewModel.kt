package org.dalradex.dfd.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.hadilq.liveevent.LiveEvent
import com.syladex.scldata.data.session.Session
import org.dalradex.dfd.ui.getcare.CareTeamItem
import org.dalradex.dfd.ui.home.action.ActionHandler
import org.dalradex.dfd.ui.util.ActionLiveEvent
import org.dalradex.dfd.ui.util.HeroImageText
import org.dalradex.dfd.ui.util.HeroProvider
import org.dalradex.dfd.ui.util.SendLiveEvent

/**
 * State shared by the activity and its screens: the app-version check, the hero of the moment, the
 * sign-in state, and the activity-level actions (video visit, e-visit, sign-up, links).
 */
class ActivityViewModel(application: Application, private val session: Session) : AndroidViewModel(application) {

    enum class UpgradeType { NO_UPGRADE, RECOMMENDED_UPGRADE, FORCE_UPGRADE }

    /** The app's version name, as the package declares it. */
    val appVersion: String = application.packageManager
        .getPackageInfo(application.packageName, 0).versionName.orEmpty()

    val upgradeType = MutableLiveData<UpgradeType?>()
    val isReady = MutableLiveData(false)
    val remoteConfigFailed = MutableLiveData(false)

    private val hero = MutableLiveData(HeroProvider.currentHero())
    val currentHero: LiveData<HeroImageText> get() = hero
    val heroImageText: LiveData<HeroImageText> get() = hero

    /**
     * Starts from the sign-in state at creation; refreshAuthentication reads it again later.
     */
    val isAuthenticated = LiveEvent<Boolean>().apply { value = session.isLoggedIn() }
    val authenticated: LiveEvent<Boolean> get() = isAuthenticated
    fun authenticated(): LiveEvent<Boolean> = isAuthenticated

    val careTeam = MutableLiveData<List<CareTeamItem>>(emptyList())

    val onDemandVideoVisitEvent = ActionLiveEvent()
    val eVisitEvent = ActionLiveEvent()
    val signUpEvent = ActionLiveEvent()
    val fdiLinkEvent = ActionLiveEvent()
    val openUrlEvent = SendLiveEvent<String>()
    val idleTimeoutEvent = MutableLiveData<Unit>()
    val erCallEvent = ActionLiveEvent()
    /**
     * These are the same event objects under second names, so calling either name reaches the
     * observers of both.
     */
    val erLinkClicked = erCallEvent
    val signUpClicked = signUpEvent
    private val logout = ActionLiveEvent()
    private val callDoctor = ActionLiveEvent()

    val signUpAction = object : ActionHandler {
        override fun perform() = signUpEvent.call()
    }

    /**
     * Compares the app's version with the remote [recommended] and [minimum] versions: below the
     * minimum the update is forced, below the recommended one it is offered. Blank values ask nothing.
     */
    fun checkAppVersion(recommended: String, minimum: String) {
        upgradeType.value = when {
            // The minimum is tested first, so an app below both versions gets FORCE_UPGRADE rather
            // than the offer.
            isOlder(appVersion, minimum) -> UpgradeType.FORCE_UPGRADE
            isOlder(appVersion, recommended) -> UpgradeType.RECOMMENDED_UPGRADE
            else -> UpgradeType.NO_UPGRADE
        }
        // isReady goes true only after upgradeType is set, so a screen waiting on isReady already
        // finds the verdict.
        isReady.value = true
    }

    /** Goes on without a version check (the remote values could not be fetched). */
    fun skipVersionCheck() {
        upgradeType.value = UpgradeType.NO_UPGRADE
        isReady.value = true
    }

    fun updateHero(h: HeroImageText) {
        hero.value = h
    }

    fun setHero(h: HeroImageText) = updateHero(h)

    /** Re-reads the sign-in state (after sign-in or sign-out). */
    fun refreshAuthentication() {
        isAuthenticated.value = session.isLoggedIn()
    }

    fun openLinkEvent(): SendLiveEvent<String> = openUrlEvent
    fun logoutEvent(): LiveData<Unit> = logout
    fun signUpNavigation(): ActionLiveEvent = signUpEvent
    fun callDoctorEvent(): LiveData<Unit> = callDoctor

    fun onVideoVisitClicked() = onDemandVideoVisitEvent.call()
    fun onEVisitClicked() = fdiLinkEvent.call()
    fun onSignUpClicked() = signUpEvent.call()
    fun onCallDoctorClicked() = callDoctor.call()

    /** Video visit from the Covid screen; only offered while signed in. */
    fun triggerVideoVisit() {
        // Only a definite true passes; a null value counts as signed out.
        if (isAuthenticated.value == true) onDemandVideoVisitEvent.call()
    }

    /** E-visit from the Covid screen; only offered while signed in. */
    fun triggerEVisit() {
        if (isAuthenticated.value == true) fdiLinkEvent.call()
    }

    companion object {
        /** True when dotted version [current] is below [required]; a blank [required] asks nothing. */
        fun isOlder(current: String, required: String): Boolean {
            if (required.isBlank()) return false
            // A part that is not a number counts as 0. For example, "1.2b" becomes [1, 0].
            val a = current.split('.').map { it.trim().toIntOrNull() ?: 0 }
            val b = required.split('.').map { it.trim().toIntOrNull() ?: 0 }
            // Missing parts count as 0, so "2.1" equals "2.1.0" and is below "2.1.1". Parts
            // compare as numbers, so "2.10" is above "2.9".
            for (i in 0 until maxOf(a.size, b.size)) {
                val x = a.getOrElse(i) { 0 }
                val y = b.getOrElse(i) { 0 }
                if (x != y) return x < y
            }
            // Equal versions are not older.
            return false
        }
    }
}
