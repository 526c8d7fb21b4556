/*
 * Moshi-parsed degree record; every field defaults to null, and source_url may hold any JSON type.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Degree(
    val name: String? = null,
    val source: String? = null,
    @Json(name = "source_url") val sourceURL: Any? = null
)
