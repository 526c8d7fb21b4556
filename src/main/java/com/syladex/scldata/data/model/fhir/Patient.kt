/*
 * Describes a patient for Moshi to parse. Every property is nullable and defaults to null, so any
 * key missing from the JSON stays null.
 */
package com.syladex.scldata.data.model.fhir

import com.squareup.moshi.JsonClass
import java.time.LocalDate

/**
 * birthDate needs a LocalDate adapter registered with Moshi, which has none built in.
 */
@JsonClass(generateAdapter = true)
data class Patient(
        val resourceType: String? = null,
        val id: String? = null,
        val extension: List<Extension>? = null,
        val identifier: List<Identifier>? = null,
        val active: Boolean? = null,
        val name: List<Name>? = null,
        val telecom: List<Identifier>? = null,
        val gender: String? = null,
        val birthDate: LocalDate? = null,
        val deceasedBoolean: Boolean? = null,
        val address: List<Address>? = null,
        val maritalStatus: MaritalStatus? = null,
        val communication: List<Communication>? = null,
        val careProvider: List<CareProvider>? = null
)
