/*
 * Holds the fields of a token response as nullable properties that all default to null, with the
 * dotted JSON key mapped onto epicDstu2Patient through @Json.
 */
package com.syladex.scldata.data.model.fhir

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FhirToken(
    val access_token: String? = null,
    val token_type: String? = null,
    val expires_in: Long? = null,
    val scope: String? = null,
    val state: String? = null,
    val wprid: String? = null,
    @Json(name = "__epic.dstu2.patient") val epicDstu2Patient: String? = null,
    val id_token: String? = null,
    val need_patient_banner: String? = null,
    val patient: String? = null,
    val smart_style_url: String? = null
)
