/*
 * Holds an optional term together with an optional list of suggestion strings.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NameElement(
    val suggestions: List<String>? = null,
    val term: String? = null
)
