/*
 * Holds a coded language and its text, both optional and null by default.
 */
package com.syladex.scldata.data.model.fhir

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Language(
    val coding: List<Coding>? = null,
    val text: String? = null
)
