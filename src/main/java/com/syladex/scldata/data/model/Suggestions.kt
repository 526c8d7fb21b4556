/*
 * Wraps an optional list of NameElement entries read from the key name.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Suggestions(
    val name: List<NameElement>? = null
)
