/*
 * Models a search response whose properties are all nullable with a null default, so a partial
 * payload still decodes. alerts, interpretation and warnings stay untyped, and @Json maps
 * snake_case keys onto camelCase properties.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProviderSearch(

        val alerts: Any? = null,

        @Json(name = "availability_format")
        val availabilityFormat: Long? = null,

        val facets: List<Facet>? = null,

        @Json(name = "geocoded_location")
        val geocodedLocation: GeocodedLocation? = null,

        val interpretation: Any? = null,

        val providers: List<Provider>? = null,

        @Json(name = "suggestion_details")
        val suggestionDetails: List<SuggestionDetail>? = null,

        val suggestions: Suggestions? = null,

        @Json(name = "total_providers")
        val totalProviders: Long? = null,

        val warnings: List<Any>? = null

)
