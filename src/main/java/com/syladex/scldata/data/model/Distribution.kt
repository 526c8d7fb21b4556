/*
 * Moshi-parsed rating breakdown; @Json maps snake_case keys to camelCase fields, and absent keys
 * stay null.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Distribution(
    @Json(name = "rating_count") val ratingCount: Long? = null,
    @Json(name = "rating_percentage") val ratingPercentage: Double? = null,
    @Json(name = "review_count") val reviewCount: Long? = null
)
