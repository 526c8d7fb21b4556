/*
 * Data holder for an appointment purpose whose snake-case JSON keys map onto camel-case properties
 * through Json names, all optional.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppointmentEhrPurpose(
        @Json(name = "ehr_data")
        val ehrData: List<EhrDatum>? = null,
        val name: String? = null,
        @Json(name = "patient_relationship")
        val patientRelationship: String? = null,
        val version: Long? = null
)
