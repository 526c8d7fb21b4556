/*
 * Holds three nullable fields defaulting to null; patientRelationship maps to the JSON key
 * patient_relationship.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter=true)
data class Purpose(
        val name: String? = null,
        @Json(name="patient_relationship")
        val patientRelationship: String? = null,
        val visibilities: Visibilities? = null
)
