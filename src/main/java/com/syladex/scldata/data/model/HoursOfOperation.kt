/*
 * Holds optional notes and a list of periods, both defaulting to null.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HoursOfOperation(
    val notes: Any? = null,
    val periods: List<KyruusPeriod>? = null
)
