/*
 * Holds name, version and release date as optional strings, each defaulting to null.
 */
package com.syladex.scldata.data.model.fhir

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Software(
        val name: String? = null,
        val version: String? = null,
        val releaseDate: String? = null
)
