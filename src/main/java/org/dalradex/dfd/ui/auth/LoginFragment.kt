/*
 * Runs the login screen. It inflates a data-bound layout tied to AuthViewModel, turns the view
 * model's one-off events into navigation or dialogs, and offers biometric sign-in as soon as the
 * view appears. onCreateView wires the bindings and observers and reports biometric availability
 * to the view model. onViewCreated observes navigation and launches the system prompt when the
 * device can authenticate and the view model says biometrics are enabled. Prompt results go back
 * to the view model: success calls onBiometricSuccess with this fragment as the login listener,
 * and errors or rejected matches go through showBiometricError, except user cancellations, which
 * are only logged.
 */
package org.dalradex.dfd.ui.auth

import timber.log.Timber

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.findNavController

import epic.mychart.android.library.api.authentication.WPAPIAuthentication

import com.syladex.scldata.data.settings.AppSettings
import com.syladex.scldata.data.action.AuthAction
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.dalradex.dfd.databinding.LoginFragmentBinding
import org.dalradex.dfd.ui.ActivityViewModel
import org.dalradex.dfd.ui.BaseFragment
import org.dalradex.dfd.ui.util.DialogConfig
import org.dalradex.dfd.ui.util.DialogHelper
import org.dalradex.dfd.ui.util.LinkSpanBuilder
import org.dalradex.dfd.ui.util.NavigationObserver
import org.dalradex.sclmychart.R

/**
 * Implements the login listener interface so the layout binding and the biometric success path can
 * both hand this fragment to the view model as the callback target.
 */
class LoginFragment : BaseFragment(), WPAPIAuthentication.IWPOnLoginListener {

  /**
   * Assigned only in onCreateView, so anything that reads it, including the biometric success
   * callback through binding.loginListener, must run after inflation or it throws.
   */
  private lateinit var binding: LoginFragmentBinding
  private val loginViewModel: AuthViewModel by viewModel()

  // Shared ViewModel scoped to the Activity
  private val sharedViewModel: ActivityViewModel by sharedViewModel()
  /**
   * Only isDebugEnabled is read here, and it decides whether the hidden long-press on the version
   * label is wired up.
   */
  private val appSettings: AppSettings by inject()

  /**
   * Lazy, so requireContext runs on first use in onCreateView, when the fragment is attached;
   * reading it before attachment would throw.
   */
  private val biometricManager: BiometricManager by lazy {
    BiometricManager.from(this.requireContext())
  }

  companion object {
    /**
     * Error codes produced when the user dismisses the prompt; shouldShowError checks this set so
     * these outcomes are logged but never shown as errors.
     */
    private val suppressedErrorCodes = setOf(
      BiometricPrompt.ERROR_USER_CANCELED,
      BiometricPrompt.ERROR_NEGATIVE_BUTTON
    )
  }

  /**
   * Returns the hosting activity's fragment manager rather than this fragment's child manager, and
   * logs it at error level; requireActivity throws if the fragment is detached.
   */
  override fun getSupportFragmentManager(): FragmentManager {
    val fm = requireActivity().supportFragmentManager
    Timber.e(fm.toString())
    return fm
  }

  /**
   * Every result, whatever its request code, goes to the view model together with its
   * pendingRequest, so matching a result to a request is left to the view model.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    loginViewModel.handleActivityResult(requestCode, resultCode, data, loginViewModel.pendingRequest)
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // attachToRoot is false because the fragment framework adds the returned root view to the
    // container itself.
    binding = DataBindingUtil.inflate(
      inflater, R.layout.login_fragment, container, false
    )
    binding.viewModel = loginViewModel
    binding.loginListener = this@LoginFragment
    // Without a lifecycle owner, LiveData-backed binding expressions in the layout would not
    // refresh when their values change.
    binding.lifecycleOwner = this
    binding.btnForgotPassword.text = LinkSpanBuilder.build(resources.getString(R.string.forgot_password))
    binding.btnForgotUsername.text = LinkSpanBuilder.build(resources.getString(R.string.forgot_username))
    // In non-debug settings the listener is never registered, so a long-press on the version label
    // does nothing.
    if (appSettings.isDebugEnabled) {
      binding.appVersionNameValue.setOnLongClickListener {
        loginViewModel.onAppVersionLongClick()
        true
      }
    }

    // Uses the same BIOMETRIC_SUCCESS test as onViewCreated. For example, a device with no
    // enrolled biometrics returns a different status, so availability is false and no prompt is
    // launched.
    loginViewModel.setBiometricAvailable(biometricManager.canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS)

    // Observe navigation intents from the ViewModel
    loginViewModel.envPickerEvent.observe(viewLifecycleOwner) {
      findNavController().navigate(R.id.action_loginFragment_to_envPickerFragment)
    }

    // Each of these three events carries no data that is read; it only picks the AuthAction passed
    // to handleAuthAction.
    loginViewModel.recoverUsernameEvent.observe(viewLifecycleOwner) { handleAuthAction(AuthAction.RecoverUsername) }
    loginViewModel.signUpEvent.observe(viewLifecycleOwner) { handleAuthAction(AuthAction.SignUp) }
    loginViewModel.recoverPasswordEvent.observe(viewLifecycleOwner) { handleAuthAction(AuthAction.RecoverPassword) }
    // A max-attempts result shows a fixed dialog whose OK button calls onMaxAttemptsDismissed. Any
    // other error shows the message text from the result under the general error title, with no
    // callback on OK.
    loginViewModel.errorEvent.observe(viewLifecycleOwner) { errorResult ->
      if (errorResult.isMaxAttempts) {
        // They got the max attempts error code for password. Display max attempts.
        DialogHelper.show(
          requireContext(), DialogConfig(
            title = R.string.max_attempts_reached,
            message = R.string.max_attempts_reached_message,
            positiveButton = R.string.ok,
            onPositive = {
              loginViewModel.onMaxAttemptsDismissed()
            },
            iconRes = 0
          ), null
        )
      } else {
        // Any other error. Display default server error.
        DialogHelper.show(
          requireContext(), DialogConfig(
            title = R.string.general_error_title,
            customMessage = errorResult.message,
            positiveButton = R.string.ok,
            iconRes = 0
          ), null
        )
      }
    }

    // The payload is a nullable Boolean; only an explicit true opens the dialog, so emissions of
    // false or null are ignored.
    loginViewModel.loginErrorEvent.observe(viewLifecycleOwner) { hasError ->
      // Show login failed dialog
      if (hasError == true) {
        DialogHelper.show(
          requireContext(), DialogConfig(
            title = R.string.login_error_title,
            message = R.string.login_error_description,
            positiveButton = R.string.ok,
            iconRes = 0
          ), null
        )
      }
    }

    // Same rule as the login error: only true shows the terms dialog, and the OK button has no
    // callback.
    loginViewModel.termsErrorEvent.observe(viewLifecycleOwner) { hasError ->
      if (hasError == true) {
        DialogHelper.show(
          requireContext(), DialogConfig(
            title = R.string.terms_conditions_error,
            message = R.string.terms_conditions_description,
            positiveButton = R.string.ok,
            iconRes = 0
          ), null
        )
      }
    }

    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // NavigationObserver gets this fragment's nav controller, so navigation events from the view
    // model are carried out only while the view lifecycle is active.
    loginViewModel.navigationEvent.observe(viewLifecycleOwner, NavigationObserver(findNavController()))

    // A new prompt, bound to this fragment, is built each time the view is created, but it is only
    // shown when both conditions below hold.
    val biometricPrompt = createBiometricPrompt()

    // Checks the hardware status again instead of relying on the value given to
    // setBiometricAvailable, and also requires the view model's isBiometricEnabled flag.
    if (biometricManager.canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS && loginViewModel.isBiometricEnabled) {
      biometricPrompt.authenticate(buildPromptInfo())
    }
  }

  /**
   * Chooses the wording by API level: Android P (API 28) and later get the biometric strings,
   * earlier versions get the fingerprint strings. Allowing device credentials lets the user fall
   * back to a PIN, pattern or password inside the same prompt.
   */
  private fun buildPromptInfo(): BiometricPrompt.PromptInfo {
    val titleText: String
    val subtitleText: String
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      titleText = resources.getString(R.string.biometrictitle)
      subtitleText = resources.getString(R.string.biometricsubtitle)
    } else {
      titleText = resources.getString(R.string.fingerprinttitle)
      subtitleText = resources.getString(R.string.fingerprintsubtitle)
    }

    return BiometricPrompt.PromptInfo.Builder()
      .setTitle(titleText)
      .setSubtitle(subtitleText)
      .setDeviceCredentialAllowed(true)
      .build()
  }

  private fun createBiometricPrompt(): BiometricPrompt {
    // The main executor delivers the callbacks on the main thread, where the view model, resources
    // and binding can be used directly.
    val executor = ContextCompat.getMainExecutor(context)
    val callback = object : BiometricPrompt.AuthenticationCallback() {
      /**
       * Called when an unrecoverable error has been encountered and the operation is complete.
       * No additional calls will be made on this object.
       * @param errorCode An integer identifying the error message. The error may be one of
       * the following: [BiometricPrompt.ERROR_HW_UNAVAILABLE],
       * [BiometricPrompt.ERROR_UNABLE_TO_PROCESS],
       * [BiometricPrompt.ERROR_TIMEOUT], [BiometricPrompt.ERROR_NO_SPACE],
       * [BiometricPrompt.ERROR_CANCELED], [BiometricPrompt.ERROR_LOCKOUT],
       * [BiometricPrompt.ERROR_VENDOR], [BiometricPrompt.ERROR_LOCKOUT_PERMANENT],
       * [BiometricPrompt.ERROR_USER_CANCELED], [BiometricPrompt.ERROR_NO_BIOMETRICS],
       * [BiometricPrompt.ERROR_HW_NOT_PRESENT], [BiometricPrompt.ERROR_NEGATIVE_BUTTON], or
       * [BiometricPrompt.ERROR_NO_DEVICE_CREDENTIAL].
       * @param errString A human-readable error string that can be shown in UI
       */
      override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        super.onAuthenticationError(errorCode, errString)
        // if you canceled we don't want to show that to the user.

        Timber.w("[onAuthenticationError] errorCode=$errorCode (${describeBiometricError(errorCode)}), errorString=$errString")

        // For example, tapping cancel gives ERROR_USER_CANCELED, which is in the suppressed set
        // and is only logged. ERROR_LOCKOUT is not in the set, so its code, turned to a string,
        // and its message reach showBiometricError.
        if (shouldShowError(errorCode)) {
          // Notify the ViewModel
          loginViewModel.showBiometricError(errorCode.toString(), errString.toString())
        } else {
          Timber.d("[onAuthenticationError] bypassing display of user facing authentication error")
        }
      }

      /**
       * Called when a biometric (e.g. fingerprint, face, etc.) is recognized,
       * indicating that the user has presented a valid biometric.
       * @param result An object containing authentication-related data, not usually necessary
       * for most use cases.
       */
      override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        super.onAuthenticationSucceeded(result)
        Timber.d("[onAuthenticationSucceeded]")
        // The listener read from the binding is this fragment, set in onCreateView, so the view
        // model completes login through the same listener the layout uses.
        loginViewModel.onBiometricSuccess(binding.loginListener)
      }

      /**
       * Called when a biometric is valid but not recognized.
       */
      override fun onAuthenticationFailed() {
        super.onAuthenticationFailed()
        // A rejected match has no error code, so an empty code is sent along with an
        // API-level-specific message. The library keeps the prompt open after this callback, so
        // the user can try again.
        var errorMessage = resources.getString(R.string.fingerprintloginfailure)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
          errorMessage = resources.getString(R.string.biometricloginfailure)
        }
        // Notify the ViewModel
        loginViewModel.showBiometricError("", errorMessage)
        Timber.w("[onAuthenticationFailed]")
      }
    }
    // Creating the prompt with the fragment ties it to the fragment's lifecycle.
    return BiometricPrompt(this, executor, callback)
  }

  /**
   * Used only to label the log line in onAuthenticationError; any code not listed maps to
   * "UNKNOWN". Two entries are keyed by literal numbers rather than constants.
   */
  private fun describeBiometricError(errorCode: Int): String {
    return when (errorCode) {
      BiometricPrompt.ERROR_HW_UNAVAILABLE -> "ERROR_HW_UNAVAILABLE - The hardware is unavailable. Try again later."
      BiometricPrompt.ERROR_UNABLE_TO_PROCESS -> "ERROR_UNABLE_TO_PROCESS - Error state returned when the sensor was unable to process the current image."
      BiometricPrompt.ERROR_TIMEOUT -> "ERROR_TIMEOUT - Error state returned when the current request has been running too long. This is intended to prevent programs from waiting for the biometric sensor indefinitely. The timeout is platform and sensor-specific, but is generally on the order of 30 seconds."
      BiometricPrompt.ERROR_NO_SPACE -> "ERROR_NO_SPACE - Error state returned for operations like enrollment; the operation cannot be completed because there's not enough storage remaining to complete the operation."
      BiometricPrompt.ERROR_CANCELED -> "ERROR_CANCELED - The operation was canceled because the biometric sensor is unavailable. For example, this may happen when the user is switched, the device is locked or another pending operation prevents or disables it."
      6 -> "ERROR_UNABLE_TO_REMOVE"
      BiometricPrompt.ERROR_LOCKOUT -> "ERROR_LOCKOUT - The operation was canceled because the API is locked out due to too many attempts. This occurs after 5 failed attempts, and lasts for 30 seconds."
      BiometricPrompt.ERROR_VENDOR -> "ERROR_VENDOR - Hardware vendors may extend this list if there are conditions that do not fall under one of the above categories. Vendors are responsible for providing error strings for these errors. These messages are typically reserved for internal operations such as enrollment, but may be used to express vendor errors not otherwise covered. Applications are expected to show the error message string if they happen, but are advised not to rely on the message id since they will be device and vendor-specific"
      BiometricPrompt.ERROR_LOCKOUT_PERMANENT -> "ERROR_LOCKOUT_PERMANENT - The operation was canceled because ERROR_LOCKOUT occurred too many times. Biometric authentication is disabled until the user unlocks with strong authentication (PIN/Pattern/Password)"
      BiometricPrompt.ERROR_USER_CANCELED -> "ERROR_USER_CANCELED - The user canceled the operation. Upon receiving this, applications should use alternate authentication (e.g. a password). The application should also provide the means to return to biometric authentication, such as a \"use <biometric>\" button."
      BiometricPrompt.ERROR_NO_BIOMETRICS -> "ERROR_NO_BIOMETRICS - The user does not have any biometrics enrolled."
      BiometricPrompt.ERROR_HW_NOT_PRESENT -> "ERROR_HW_NOT_PRESENT - The device does not have a biometric sensor."
      BiometricPrompt.ERROR_NEGATIVE_BUTTON -> "ERROR_NEGATIVE_BUTTON - The user pressed the negative button."
      BiometricPrompt.ERROR_NO_DEVICE_CREDENTIAL -> "ERROR_NO_DEVICE_CREDENTIAL - The device does not have pin, pattern, or password set up."
      1000 -> "ERROR_VENDOR_BASE"
      else -> "UNKNOWN"
    }
  }

  /**
   * Returns true for every code outside suppressedErrorCodes, so only the two user-dismissal codes
   * are kept from the user.
   */
  private fun shouldShowError(errorCode: Int): Boolean {
    return errorCode !in suppressedErrorCodes
  }
}
