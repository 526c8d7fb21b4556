package com.syladex.scldata.data.model.fhir

import com.squareup.moshi.JsonClass

/**
 * Data class for moshi to map communication.
 */
@JsonClass(generateAdapter = true)
public data class Communication(
  val language: Language? = null,
  val preferred: Boolean? = null
)
