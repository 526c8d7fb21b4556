package org.dalradex.dfd.ui.auth

import android.app.Application
import android.content.Intent
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.hadilq.liveevent.LiveEvent
import com.syladex.scldata.data.settings.AppSettings
import epic.mychart.android.library.api.authentication.WPAPIAuthentication
import epic.mychart.android.library.api.general.WPError
import org.dalradex.dfd.ui.util.ActionLiveEvent
import org.dalradex.dfd.ui.util.NavigationEvent
import org.dalradex.sclmychart.R

/**
 * The sign-in screen: user name and password, the library sign-in and its outcomes, biometric
 * sign-in, and the account flows.
 */
class AuthViewModel(application: Application, private val settings: AppSettings) : AndroidViewModel(application) {

    /** A sign-in error to show: the server's message, or the too-many-attempts case. */
    data class ErrorResult(val message: String?, val isMaxAttempts: Boolean)

    val email = MutableLiveData("")
    val password = MutableLiveData("")
    val useBiometricsChecked = MutableLiveData(false)
    val appVersionName = MutableLiveData(application.packageManager
        .getPackageInfo(application.packageName, 0).versionName.orEmpty())
    private val biometricAvailable = MutableLiveData(false)
    val biometricsSectionVisible: LiveData<Boolean> = biometricAvailable
    private val loading = MediatorLiveData<Boolean>().apply { value = false }
    fun isLoadingState(): MediatorLiveData<Boolean> = loading
    val loginEnabled = MediatorLiveData<Boolean>().apply {
        value = false
        // Sign-in is enabled only when both fields are non-blank and no sign-in is running. It is
        // worked out again when either field changes.
        val update = { _: String? -> value = !email.value.isNullOrBlank() && !password.value.isNullOrBlank() && loading.value != true }
        addSource(email, update)
        addSource(password, update)
    }

    var pendingRequest: Int? = null
    val isBiometricEnabled: Boolean get() = useBiometricsChecked.value == true
    val envPickerEvent = ActionLiveEvent()
    val recoverUsernameEvent = ActionLiveEvent()
    val recoverPasswordEvent = ActionLiveEvent()
    val signUpEvent = ActionLiveEvent()
    val errorEvent = LiveEvent<ErrorResult>()
    val loginErrorEvent = LiveEvent<Boolean?>()
    val termsErrorEvent = LiveEvent<Boolean?>()
    val navigationEvent = LiveEvent<NavigationEvent>()

    fun setBiometricAvailable(available: Boolean) {
        biometricAvailable.value = available
    }

    /** The environment picker is a debug-build tool only. */
    fun onAppVersionLongClick() {
        if (settings.isDebugEnabled) envPickerEvent.call()
    }

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?, pending: Int?) {
        // The pending request is cleared only when this result answers it; other results leave it
        // set.
        if (pending == requestCode) pendingRequest = null
    }

    fun onMaxAttemptsDismissed() {
        // Clears the password, so it must be entered again after a lockout.
        password.value = ""
    }

    fun showBiometricError(code: String, message: String) {
        // For example, the message "Too many tries" with code "7" shows "Too many tries (7)".
        errorEvent.value = ErrorResult("$message ($code)", false)
    }

    /** Biometrics confirmed the user: signs in with the entered credentials through [listener]. */
    fun onBiometricSuccess(listener: WPAPIAuthentication.IWPOnLoginListener?) = login(listener)

    /**
     * Signs in through the library. The outcome goes to [listener] and also to this screen: Home on
     * success, an error dialog on failure.
     */
    fun login(listener: WPAPIAuthentication.IWPOnLoginListener?) {
        // A call without a listener is ignored, as is a second call while a sign-in is running.
        if (listener == null || loading.value == true) return
        loading.value = true
        WPAPIAuthentication.login(object : WPAPIAuthentication.IWPOnLoginListener {
            // The library gets this wrapper, so this screen sees each outcome as well as the
            // caller's listener.
            override fun getSupportFragmentManager(): FragmentManager = listener.supportFragmentManager

            override fun onLoginSucceeded() {
                // Loading is cleared before the caller's listener runs, so the listener sees the
                // screen idle. Home is opened after the listener.
                loading.value = false
                listener.onLoginSucceeded()
                navigationEvent.value = NavigationEvent.Action(R.id.action_loginFragment_to_homeFragment)
            }

            override fun onLoginFailed(error: WPError?) {
                loading.value = false
                listener.onLoginFailed(error)
                val message = error?.message
                when {
                    // Not a refusal of the credentials (the server failed or could not be reached).
                    error?.errorType != WPError.WPErrorType.NOT_AUTHENTICATED -> errorEvent.value = ErrorResult(message, false)
                    // Order matters: an attempts or locked message is matched before "terms", and
                    // case is ignored.
                    message != null && (message.contains("attempt", ignoreCase = true) ||
                        message.contains("locked", ignoreCase = true)) -> errorEvent.value = ErrorResult(message, true)
                    message != null && message.contains("terms", ignoreCase = true) -> termsErrorEvent.value = true
                    else -> loginErrorEvent.value = true
                }
            }
        }, email.value.orEmpty(), password.value.orEmpty())
    }

    fun signUp() = signUpEvent.call()
    fun forgotUsername() = recoverUsernameEvent.call()
    fun forgotPassword() = recoverPasswordEvent.call()

    /** Goes on to Home without signing in. */
    fun continueAsGuest() {
        navigationEvent.value = NavigationEvent.Action(R.id.action_loginFragment_to_homeFragment)
    }
}
