/*
 * Moshi-parsed wrapper around an optional list of Alert entries read from key alert.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DismissedAlerts(val alert: List<Alert>? = null)
