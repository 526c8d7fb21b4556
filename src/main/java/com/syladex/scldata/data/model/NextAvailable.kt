/*
 * Holds optional date, purpose and start-time values from JSON, with @Json mapping the two
 * snake_case start keys.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NextAvailable(
  val date: String? = null,
  val purpose: Purpose? = null,
  @Json(name = "start_datetime")
  val startDatetime: String? = null,
  @Json(name = "start_datetime_utc")
  val startDatetimeUTC: String? = null
)
