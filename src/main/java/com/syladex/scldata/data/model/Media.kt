/*
 * Media item whose JSON keys accessibility_text and media_type map to camelCase properties; all
 * four properties default to null.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Media(
    @Json(name = "accessibility_text")
    val accessibilityText: String? = null,
    val label: Any? = null,
    @Json(name = "media_type")
    val mediaType: String? = null,
    val url: String? = null
)
