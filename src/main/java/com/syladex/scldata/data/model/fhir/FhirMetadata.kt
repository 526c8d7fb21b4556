package com.syladex.scldata.data.model.fhir

import com.squareup.moshi.JsonClass

/**
 * Model to convert the metadata json response from fhir api to Kotlin objects using moshi.
 */
@JsonClass(generateAdapter = true)
data class FhirMetadata(
    val resourceType: String? = null,
    val id: String? = null,
    val url: String? = null,
    val version: String? = null,
    val status: String? = null,
    val experimental: Boolean? = null,
    val date: String? = null,
    val copyright: String? = null,
    val kind: String? = null,
    val software: Software? = null,
    val fhirVersion: String? = null,
    val acceptUnknown: String? = null,
    val format: List<String>? = null,
    val rest: List<REST>? = null
) {

    /**
     * Returns the first rest entry whose mode is "server", or null if there is none.
     */
    fun getServer(): REST? {
        // A null rest list returns null early; with several server entries, only the first one is
        // returned.
        return (rest ?: return null).find {
            // The match is exact and case-sensitive, so "Server" does not count.
            it.mode == "server"
        }
    }
}
