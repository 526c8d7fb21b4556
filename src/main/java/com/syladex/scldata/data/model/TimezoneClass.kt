/*
 * Holds a time zone name and its code, both defaulting to null.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TimezoneClass(
    val timezone: String? = null,
    @Json(name = "timezone_code")
    val timezoneCode: String? = null
)
