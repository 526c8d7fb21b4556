package com.syladex.scldata.data.repository

import com.syladex.scldata.data.model.Alert
import com.syladex.scldata.data.settings.AppSettings

/**
 * The Home alerts the user dismissed. A dismissal hides that alert as it was (same kind, id,
 * balance and count); a changed alert shows again.
 */
class AlertRepository(private val settings: AppSettings) {

    /**
     * Relies on Alert equality, so a changed balance or count is not found and shows again.
     */
    fun isDismissed(alert: Alert): Boolean = alert in settings.dismissedAlerts.alert.orEmpty()

    fun dismiss(alert: Alert) {
        val dismissed = settings.dismissedAlerts.alert.orEmpty()
        if (alert !in dismissed) {
            // Only a new alert is added, so the kept list has no duplicates.
            settings.dismissedAlerts = settings.dismissedAlerts.copy(alert = dismissed + alert)
        }
    }
}
