/*
 * Participant requirement codes; Moshi maps INFORMATION_ONLY to the JSON text information-only.
 */
package fhir.model.enums.participant

import com.squareup.moshi.Json

enum class ParticipantRequired {
    required,
    optional,
    @Json(name = "information-only") INFORMATION_ONLY
}
