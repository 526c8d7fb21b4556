/*
 * Three optional coding fields, system, code and display, each null by default.
 */
package com.syladex.scldata.data.model.fhir

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Coding(
    val system: String? = null,
    val code: String? = null,
    val display: String? = null
)
