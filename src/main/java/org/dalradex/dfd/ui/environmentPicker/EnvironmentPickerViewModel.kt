/*
 * Lets the user choose the app environment and the provider-search configuration from lists held
 * in AppSettings, and shows version and build details. Package info and the settings lists are
 * read once when the view model is created. Each selection writes its index back into the
 * settings, then refreshes the shown base URL and sends a toast. The selected indexes are read
 * from the settings on every access, so they always match what is stored.
 */
package org.dalradex.dfd.ui.environmentPicker

import android.app.Application
import android.content.Intent
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.hadilq.liveevent.LiveEvent
import com.syladex.scldata.data.settings.AppSettings
import org.dalradex.dfd.ui.util.ActionLiveEvent
import org.dalradex.sclmychart.BuildConfig

/**
 * The debug environment picker: chooses the app environment and the provider-search environment
 * among those in the settings, and shows the build's identity.
 */
class EnvironmentPickerViewModel(application: Application, private val settings: AppSettings) : AndroidViewModel(application) {
    private val info = application.packageManager.getPackageInfo(application.packageName, 0)
    val appVersionName = MutableLiveData(info.versionName.orEmpty())
    /**
     * versionCode is deprecated in the platform API, so the warning is suppressed here.
     */
    @Suppress("DEPRECATION")
    val appVersionCode = MutableLiveData(info.versionCode.toString())
    val appId = MutableLiveData(application.packageName)
    val buildIdentifier = MutableLiveData(BuildConfig.BUILD_TYPE)
    /**
     * Empty when the settings have no current environment.
     */
    val baseUrl = MutableLiveData(settings.environment?.baseUrl.orEmpty())
    val environmentNames = MutableLiveData(settings.environments.map { it.name })
    val kyruusNames = MutableLiveData(settings.kyruusConfigs.map { it.displayName })
    /**
     * This is a getter with no backing field, so it re-reads the settings on every access.
     */
    val selectedEnvironmentIndex: Int get() = settings.selectedEnvironmentIndex
    val selectedKyruusIndex: Int get() = settings.selectedKyruusIndex
    private val toast = LiveEvent<String>()
    private val clearFocus = ActionLiveEvent()

    fun toastMessage(): LiveData<String> = toast
    fun clearFocusEvent(): LiveData<Unit> = clearFocus

    fun onEnvironmentSelected(position: Int) {
        // The index is stored first, so the reads of settings.environment below already return the
        // new choice.
        settings.selectedEnvironmentIndex = position
        baseUrl.value = settings.environment?.baseUrl.orEmpty()
        toast.value = "Environment: ${settings.environment?.name}"
    }

    fun onKyruusSelected(position: Int) {
        settings.selectedKyruusIndex = position
        // The toast text includes "null" when no configuration matches the index.
        toast.value = "Provider search: ${settings.kyruusConfig?.displayName}"
    }

    /**
     * Dismissing the picker and destroying the fragment both send the same clear-focus event.
     */
    fun onDismiss() = clearFocus.call()

    fun onForceCrashClick() {
        // This throws on the calling thread, which is the UI thread when a click handler calls it,
        // so the app crashes on purpose.
        throw RuntimeException("Crash requested from the environment picker")
    }

    /** Starts the app again so every service picks up the chosen environment. */
    fun onRestartClick() {
        val app = getApplication<Application>()
        // Nothing happens when the package has no launch intent. NEW_TASK is needed to start an
        // activity from the application context, and CLEAR_TASK drops the current activity stack.
        app.packageManager.getLaunchIntentForPackage(app.packageName)?.let {
            app.startActivity(it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        }
    }

    fun onFragmentDestroyed() = clearFocus.call()
}
