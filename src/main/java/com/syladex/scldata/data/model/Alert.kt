/*
 * Holds optional alert fields plus epicAlert, which callers must always supply because it has no
 * default.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Alert(
    val alertIdentifier: String? = null,
    val balanceDueData: BalanceDue? = null,
    val alertCount: Int? = null,
    val patientName: String? = null,
    val epicAlert: EpicAlert
)
