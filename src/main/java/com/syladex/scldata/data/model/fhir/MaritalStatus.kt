/*
 * Holds a marital status as optional free text, null by default.
 */
package com.syladex.scldata.data.model.fhir

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MaritalStatus(
    val text: String? =null
)
