/*
 * Holds an optional type label and URL string, both defaulting to null.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdditionalURL(
    val type: String? = null,
    val url: String? = null
)
