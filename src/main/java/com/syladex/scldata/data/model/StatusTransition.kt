/*
 * Records one status change: the previous and new status, when it happened and who made it, all as
 * nullable strings defaulting to null.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class StatusTransition(
  @Json(name = "new_status")
  val newStatus: String? = null,
  @Json(name = "previous_status")
  val previousStatus: String? = null,
  val timestamp: String? = null,
  @Json(name = "user_id")
  val userID: String? = null,
)
