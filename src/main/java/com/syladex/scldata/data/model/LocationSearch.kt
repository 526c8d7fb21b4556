/*
 * Maps a location search response from underscore-prefixed JSON keys; every property is nullable
 * and defaults to null when its key is absent.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocationSearch(

    @Json(name = "_facets") val facets: List<Any>? = null,

    @Json(name = "_geocoded_origin") val geocodedOrigin: Any? = null,

    @Json(name = "_locations") val locations: List<KyruusLocation>? = null,

    @Json(name = "_total_locations") val totalLocations: Long? = null
)
