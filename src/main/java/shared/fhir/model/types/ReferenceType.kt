package shared.fhir.model.types

/**
 * The FHIR resource type an appointment's reason reference points at.
 */
enum class ReferenceType {
    /**
     * Reordering these changes each constant's ordinal, which anything stored or compared by
     * ordinal depends on.
     */
    Condition, Procedure, Observation, ImmunizationRecommendation
}
