/*
 * Holds an optional email address that defaults to null.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KschedAppointmentRequestEmail(
    val email: String? = null
)
