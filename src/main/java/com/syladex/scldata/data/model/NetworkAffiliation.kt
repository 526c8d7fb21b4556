/*
 * Holds an affiliation record read from JSON; every field is nullable and defaults to null, so any
 * key may be absent.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NetworkAffiliation(
  val active: Boolean? = null,
  @Json(name = "billing_tin") val billingTin: Any? = null,
  val created: String? = null,
  val customer: Customer? = null,
  val id: Long? = null,
  val logo: Any? = null,
  val modified: String? = null,
  val name: String? = null,
  val rank: Long? = null,
  val type: String? = null
)
