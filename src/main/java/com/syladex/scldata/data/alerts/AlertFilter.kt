package com.syladex.scldata.data.alerts

import epic.mychart.android.library.api.alerts.IWPAlert
import epic.mychart.android.library.api.patient.IWPPatient

/**
 * Keeps Home's alert list to the person being viewed.
 */
object AlertFilter {
    /** True when the alert belongs to [patient] (same account id). */
    fun isForPatient(alert: IWPAlert, patient: IWPPatient): Boolean {
        val alertAccountId = alert.patient?.accountId
        // An alert with no patient or account id never matches, even when the patient's id is also
        // null.
        return alertAccountId != null && alertAccountId == patient.accountId
    }
}
