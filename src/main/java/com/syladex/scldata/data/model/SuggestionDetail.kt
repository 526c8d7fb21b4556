/*
 * Holds one search suggestion's display type, display text, original search term and query
 * modifications, each defaulting to null.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SuggestionDetail(
    @Json(name = "display_search_type")
    val displaySearchType: String? = null,
    @Json(name = "display_text")
    val displayText: String? = null,
    @Json(name = "original_search_term")
    val originalSearchTerm: String? = null,
    @Json(name = "query_modifications")
    val queryModifications: List<QueryModification>? = null
)
