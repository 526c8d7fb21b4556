/*
 * Data model for a concept term: two optional strings, both defaulting to null.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConceptTerm(
    val name: String? = null,
    val tui: String? = null
)
