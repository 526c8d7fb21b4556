/*
 * Holds rating summary data: an average, counts, timestamps as strings, a distribution keyed by
 * string and a list of sub-ratings, all nullable.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AggregateRatings(
    @Json(name = "average_rating")
    val averageRating: Float? = null,
    val created: String? = null,
    val distribution: Map<String, Distribution>? = null,
    @Json(name = "last_modified")
    val lastModified: String? = null,
    @Json(name = "rating_count")
    val ratingCount: Int? = null,
    @Json(name = "review_count")
    val reviewCount: Int? = null,
    @Json(name = "sub_ratings")
    val subRatings: List<SubRating>? = null
)
