package com.syladex.scldata.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One typeahead hit; every key is optional.
 */
@JsonClass(generateAdapter = true)
data class Doc(
    @Json(name = "content_type") val contentType: String? = null,
    val score: Double? = null,
    val uuid: String? = null,
    val value: String? = null,
    @Json(name = "in_what") val inWhat: String? = null,
    val matched: String? = null,
    val name: String? = null
)
