/*
 * Describes one resource entry: a type, four optional Boolean flags, and lists of interactions and
 * search parameters. Every property defaults to null, so any key may be missing from the JSON.
 */
package com.syladex.scldata.data.model.fhir

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Resource(
  val type: String? = null,
  val readHistory: Boolean? = null,
  val updateCreate: Boolean? = null,
  val conditionalCreate: Boolean? = null,
  val conditionalUpdate: Boolean? = null,
  val interaction: List<Interaction>? = null,
  val searchParam: List<SearchParam>? = null
)
