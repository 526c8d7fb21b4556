/*
 * Holds one open/close period as four optional day and time strings, each null by default.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KyruusPeriod(
    val closeDay: String? = null,
    val closeTime: String? = null,
    val openDay: String? = null,
    val openTime: String? = null
)
