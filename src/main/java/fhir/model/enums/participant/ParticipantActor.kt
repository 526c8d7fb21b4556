package fhir.model.enums.participant

/**
 * The FHIR resource type a participant stands for.
 */
enum class ParticipantActor {
    /**
     * The names are the FHIR resource type names, case included.
     */
    Patient, Practitioner, PractitionerRole, RelatedPerson, Device, HealthcareService, Location
}
