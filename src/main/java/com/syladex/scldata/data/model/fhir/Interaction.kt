/*
 * Carries a single nullable code string that defaults to null.
 */
package com.syladex.scldata.data.model.fhir

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Interaction(
    val code: String? = null
)
