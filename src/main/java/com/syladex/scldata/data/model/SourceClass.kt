/*
 * Holds source timestamps as raw strings. Because pmaLastUpdated is Any?, Moshi keeps whatever
 * JSON value arrives: a string, Double, Boolean, List, Map or null.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SourceClass(
    val created: String? = null,
    @Json(name = "last_modified")
    val lastModified: String? = null,
    @Json(name = "last_updated")
    val lastUpdated: String? = null,
    @Json(name = "pma_last_updated")
    val pmaLastUpdated: Any? = null
)
