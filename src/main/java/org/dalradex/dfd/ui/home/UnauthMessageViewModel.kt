/*
 * Holds the chosen section's message and image, and turns sign-in and create-account taps into
 * one-shot events for the fragment.
 */
package org.dalradex.dfd.ui.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.hadilq.liveevent.LiveEvent
import org.dalradex.dfd.ui.util.ActionLiveEvent
import org.dalradex.dfd.ui.util.NavigationEvent
import org.dalradex.sclmychart.R

/** The message a signed-out user sees for a section that needs an account, with sign-in and sign-up. */
class UnauthMessageViewModel : ViewModel() {
    /**
     * Null until setSelection runs. It is not observable, so it must be set before the layout
     * binds.
     */
    var messageData: UnauthMessageData? = null
        private set
    val signUpEvent = ActionLiveEvent()
    private val navigation = LiveEvent<NavigationEvent>()

    fun setSelection(selection: UnauthUserSelection) {
        messageData = UnauthMessageData(selection.message, selection.image)
    }

    fun navigationEvent(): LiveData<NavigationEvent> = navigation

    fun onSignInClicked() {
        navigation.value = NavigationEvent.Action(R.id.action_unauthMessageFragment_to_loginFragment)
    }

    /**
     * Sign-up is left to the fragment and is not sent as a navigation action.
     */
    fun onCreateAccountClicked() = signUpEvent.call()
}
