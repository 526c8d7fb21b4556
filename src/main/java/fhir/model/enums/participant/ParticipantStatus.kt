/*
 * Participant reply statuses; Moshi maps NEEDS_ACTION to the JSON text needs-action.
 */
package fhir.model.enums.participant

import com.squareup.moshi.Json

enum class ParticipantStatus {
    accepted,
    declined,
    tentative,
    @Json(name = "needs-action") NEEDS_ACTION
}
