/*
 * Data holder with optional aliases, global flag and name, all defaulting to null.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocationTypeElement(
    val aliases: List<String>? = null,
    val global: Boolean? = null,
    val name: String? = null
)
