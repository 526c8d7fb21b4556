/*
 * Groups a list of reviews with aggregate ratings, extra URLs and source details. Every property
 * is nullable and defaults to null, and @Json maps the snake_case keys.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Reviews(
    @Json(name = "additional_urls")
    val additionalUrls: List<AdditionalURL>? = null,
    @Json(name = "aggregate_ratings")
    val aggregateRatings: AggregateRatings? = null,
    val reviews: List<Review>? = null,
    val source: String? = null,
    @Json(name = "source_url")
    val sourceURL: String? = null
)
