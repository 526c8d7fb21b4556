/*
 * Holds an updated string and a list of Article read from the JSON key data.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter=true)
data class Response(
    val updated: String? = null,
    @Json(name="data")
    val articles: List<Article>? = null
)
