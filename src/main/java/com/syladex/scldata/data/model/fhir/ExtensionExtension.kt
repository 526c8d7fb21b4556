package com.syladex.scldata.data.model.fhir

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Data class for moshi to map extension extension.
 */
@JsonClass(generateAdapter = true)
public data class ExtensionExtension(
  val url: String? = null,
  @Json(name = "valueUri")
  val valueURI: String? = null
)
