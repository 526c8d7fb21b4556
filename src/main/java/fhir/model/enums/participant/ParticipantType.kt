package fhir.model.enums.participant

/**
 * FHIR participant role codes.
 */
enum class ParticipantType {
    /**
     * Each code keeps its spelling on the wire, upper and lower case alike.
     */
    ADM, ATND, CALLBCK, CON, DIS, ESC, REF, SPRF, PPRF, PART, translator, emergency
}
