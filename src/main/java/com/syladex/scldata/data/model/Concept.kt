/*
 * Describes a concept by cui and name, with optional attributes, terms, searchability and promoted
 * flag, all nullable for JSON.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Concept(
    val attributes: List<ConceptAttribute>? = null,
    val cui: String? = null,
    val name: String? = null,
    val promoted: Boolean? = null,
    val searchability: ConceptSearchability? = null,
    val terms: List<ConceptTerm>? = null
)
