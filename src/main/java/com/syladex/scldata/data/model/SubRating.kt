/*
 * Holds one rating metric with its average as a Double and its response count as a Long, both
 * nullable.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class SubRating(
  @Json(name = "average_rating")
  val averageRating: Double? = null,
  val metric: String? = null,
  @Json(name = "response_count")
  val responseCount: Long? = null,
)
