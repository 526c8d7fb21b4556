/*
 * Holds availability counts and the next available date decoded by Moshi; fields left out of the
 * JSON stay null.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.LocalDate

@JsonClass(generateAdapter = true)
data class AvailabilitySummary(
    val approximate: Long? = null,
    @Json(name = "next_available_date")
    val nextAvailableDate: LocalDate? = null,
    val total: Long? = null,
)
