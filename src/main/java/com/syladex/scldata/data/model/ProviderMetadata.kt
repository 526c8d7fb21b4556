/*
 * Holds a source object and the last_modified and last_updated strings, each nullable so that
 * absent JSON keys simply leave null.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProviderMetadata(

        @Json(name = "_source")
        val source: SourceClass? = null,

        @Json(name = "last_modified")
        val lastModified: String? = null,

        @Json(name = "last_updated")
        val lastUpdated: String? = null

)
