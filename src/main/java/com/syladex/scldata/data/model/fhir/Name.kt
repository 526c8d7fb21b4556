/*
 * Holds a name's use, full text, and family and given parts, each optional.
 */
package com.syladex.scldata.data.model.fhir

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Name(
    val use: String ? =null,
    val text: String? =null,
    val family: List<String>? =null,
    val given: List<String>? =null
)
