package org.dalradex.dfd.ui.splash

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.hadilq.liveevent.LiveEvent
import org.dalradex.dfd.ui.util.NavigationEvent
import org.dalradex.sclmychart.R

/**
 * The splash screen's state: whether it may go on (no update dialog blocks it) and where to.
 * Signed in or not, the app opens on Home, which shows the signed-out page when nobody is signed in.
 */
class SplashViewModel : ViewModel() {
    private var canProceed = true
    /**
     * Makes proceed one-shot, so repeated calls cannot navigate twice.
     */
    private var proceeded = false

    val dialogVisible = MutableLiveData(false)
    val upgradeCompleted = MutableLiveData(false)
    val upgradeChecked = MutableLiveData<Boolean>(true)
    val isBusy = MutableLiveData(false)
    val reloadEvent = LiveEvent<Unit>()
    val navigationEvents = LiveEvent<NavigationEvent>()

    /** A closed update dialog frees the splash: the check counts as done and it may go on. */
    private val dialogObserver = Observer<Boolean> { visible ->
        if (visible == false && isBusy.value == true) {
            isBusy.value = false
            upgradeChecked.value = true
        }
    }

    init {
        // observeForever because a view model has no lifecycle owner; the first delivery of false
        // does nothing while isBusy is false.
        dialogVisible.observeForever(dialogObserver)
    }

    override fun onCleared() {
        // Pairs with observeForever in init; without it the observer stays registered.
        dialogVisible.removeObserver(dialogObserver)
    }

    fun setCanProceed(b: Boolean) {
        canProceed = b
    }

    fun setDialogShowing(b: Boolean) {
        isBusy.value = b
    }

    /** Leaves the splash for Home, once, unless a required update blocks it. */
    fun proceed() {
        // A blocked call is not remembered: proceed must be called again once setCanProceed(true)
        // has been set.
        if (!canProceed || proceeded) return
        proceeded = true
        navigationEvents.value = NavigationEvent.Action(R.id.action_splashFragment_to_homeFragment)
    }
}
