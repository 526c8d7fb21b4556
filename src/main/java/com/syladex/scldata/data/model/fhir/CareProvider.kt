/*
 * Optional display text and reference for a care provider, both defaulting to null.
 */
package com.syladex.scldata.data.model.fhir

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CareProvider(
    val display: String? = null,
    val reference: String? = null
)
