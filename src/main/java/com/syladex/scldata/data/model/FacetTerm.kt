/*
 * Holds one facet entry from JSON, a term value with its count, both nullable.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FacetTerm(
    val count: Long? = null,
    val value: String? = null
)
