/*
 * Postal address whose fields all default to null, so Moshi accepts partial JSON.
 */
package com.syladex.scldata.data.model.fhir

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Address(
    val use: String? = null,
    val line: List<String>? = null,
    val city: String? = null,
    val state: String? = null,
    val postalCode: String? = null,
    val country: String? = null
)
