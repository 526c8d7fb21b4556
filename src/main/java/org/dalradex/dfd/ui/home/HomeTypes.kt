package org.dalradex.dfd.ui.home

import android.os.Bundle
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.navigation.NavArgs
import com.syladex.scldata.data.model.EpicAlert
import epic.mychart.android.library.api.alerts.IWPAlert
import epic.mychart.android.library.api.patient.IWPPatient
import org.dalradex.sclmychart.R

/** Receives a tap on an alert card ([dismissed] false) or on its dismiss icon (true). */
interface AlertSelectedListener {
    fun onAlertSelected(alertType: IWPAlert, target: IWPPatient, epicAlert: EpicAlert?, dismissed: Boolean)
}

/** Receives a tap on one of My Health's categories. */
interface CategoryClickListener {
    fun onCategoryClick(category: org.dalradex.dfd.ui.myhealth.MyHealthViewModel.Category?)
}

/** Which signed-in-only section a signed-out user asked for; its value is the navigation argument. */
enum class UnauthUserSelection(@StringRes val title: Int, @StringRes val message: Int, @DrawableRes val image: Int) {
    /**
     * The constant order is the navigation argument: TESTS 0, MEDICATIONS 1, MESSAGES 2.
     * Reordering changes what a passed value means.
     */
    TESTS(R.string.test_results, R.string.app_unauth_tests, R.drawable.app_ic_generic),
    MEDICATIONS(R.string.medications, R.string.app_unauth_medications, R.drawable.app_ic_generic),
    MESSAGES(R.string.messages, R.string.app_unauth_messages, R.drawable.app_ic_generic);

    companion object {
        /**
         * Out-of-range values fall back to TESTS, so 3 or -1 both give TESTS.
         */
        fun fromValue(v: Int): UnauthUserSelection = values().getOrElse(v) { TESTS }
    }
}

/** What the signed-out message screen shows. */
data class UnauthMessageData(@StringRes val message: Int, @DrawableRes val image: Int)

/** Arguments of Home: whether to open on the schedule. */
data class HomeFragmentArgs(val navigateToSchedule: Boolean = false) : NavArgs {
    /**
     * The key must match the one fromBundle reads.
     */
    fun toBundle() = Bundle().apply { putBoolean("navigateToSchedule", navigateToSchedule) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HomeFragmentArgs {
            // The bundle's class loader is set before reading, as for other navigation arguments.
            bundle.classLoader = HomeFragmentArgs::class.java.classLoader
            return HomeFragmentArgs(bundle.getBoolean("navigateToSchedule", false))
        }
    }
}

/** Arguments of the signed-out message screen: the [UnauthUserSelection] value. */
data class UnauthMessageFragmentArgs(val selection: Int = 0) : NavArgs {
    fun toBundle() = Bundle().apply { putInt("selection", selection) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): UnauthMessageFragmentArgs {
            bundle.classLoader = UnauthMessageFragmentArgs::class.java.classLoader
            // A missing selection reads as 0, which is TESTS.
            return UnauthMessageFragmentArgs(bundle.getInt("selection", 0))
        }
    }
}

/** Told when the switch-user sheet closes, and whether another patient was chosen. */
interface UserChangeListener {
    fun onDismiss(didChangeUser: Boolean)
}
