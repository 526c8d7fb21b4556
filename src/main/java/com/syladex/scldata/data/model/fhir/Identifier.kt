/*
 * Holds optional use, system and value strings, each defaulting to null.
 */
package com.syladex.scldata.data.model.fhir

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Identifier(
    val use: String? = null,
    val system: String? = null,
    val value: String? = null
)
