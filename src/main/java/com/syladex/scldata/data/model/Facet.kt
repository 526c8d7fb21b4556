/*
 * Five nullable properties, all defaulting to null: a FacetField, a FacetTerm list and three Long
 * counts.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Facet(
    val field : FacetField? = null,
    val missing : Long? = null,
    val other : Long? = null,
    val terms : List<FacetTerm>? = null,
    val total : Long? = null
)
