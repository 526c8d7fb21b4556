package com.syladex.scldata.data.mychart

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.syladex.scldata.data.auth.AuthAction
import epic.mychart.android.library.api.alerts.IWPAlert
import epic.mychart.android.library.api.alerts.IWPBillingBalanceDueAlert
import epic.mychart.android.library.api.alerts.IWPTelemedicineAlert
import epic.mychart.android.library.api.geolocation.IWPAppointment
import epic.mychart.android.library.customobjects.MyChartManager
import timber.log.Timber

/**
 * Log summaries of library alerts and appointments, and the start of the account flows (sign up,
 * recover user name or password), which are the organization's web pages.
 */
object AppointmentFormatter {

    /** One-line description of an alert for the log. */
    fun alertSummary(alert: IWPAlert, context: Context?): String {
        val detail = when (alert) {
            is IWPTelemedicineAlert -> ", appointmentId=${alert.appointmentId}"
            is IWPBillingBalanceDueAlert -> ", account=${alert.billingAccountId}, amountDue=${alert.amountDue}"
            else -> ""
        }
        return "${alert.javaClass.simpleName}(id=${alert.identifier}, title=${alert.title}, " +
            "patient=${alert.patient?.accountId}$detail)"
    }

    /** One-line description of a monitored appointment for the log. */
    fun appointmentSummary(appointment: IWPAppointment): String =
        "IWPAppointment(csn=${appointment.csn}, displayTime=${appointment.displayTime}, " +
            "patient=${appointment.patient?.accountId}, beacons=${appointment.isInitiatedWithBeacons})"

    /**
     * Opens the organization's web page for [action], on the organization server the library is
     * set to, in the app's [AuthFlowActivity]; does nothing (but log) while no organization is chosen.
     */
    fun startAuthFlow(activity: Activity, action: AuthAction) {
        // Read on every call, so the organization currently set in the library is used.
        val server = MyChartManager.getServerUrl(activity)
        if (server == null) {
            Timber.w("[startAuthFlow] no organization server chosen; cannot start $action")
            return
        }
        // There is no else branch, so a new AuthAction does not compile until it gets a page here.
        val page = when (action) {
            AuthAction.SignUp -> "signup"
            AuthAction.RecoverUsername -> "recoverlogin"
            AuthAction.RecoverPassword -> "passwordreset"
        }
        // The page name is appended with no separator, so a server ending in a slash gives
        // "<server>signup".
        activity.startActivity(Intent(activity, AuthFlowActivity::class.java).setData(Uri.parse(server + page)))
    }
}
