/*
 * Holds one specialty record. Every property is nullable and defaults to null, so an absent JSON
 * key and an explicit null read the same.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class Specialty(
  val aliases: List<AliasClass>? = null,
  val eui: String? = null,
  @Json(name = "is_certified")
  val isCertified: Boolean? = null,
  @Json(name = "piped_name")
  val pipedName: String? = null,
  @Json(name = "practice_focus")
  val practiceFocus: Any? = null,
  val specialty: String? = null,
  val subspecialty: String? = null,
)
