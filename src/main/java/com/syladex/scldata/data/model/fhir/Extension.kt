package com.syladex.scldata.data.model.fhir

import com.squareup.moshi.JsonClass

/**
 * Data class for moshi to map extension.
 */
@JsonClass(generateAdapter = true)
public data class Extension(
  val url: String? = null,
  val valueCodeableConcept: Language? = null
)
