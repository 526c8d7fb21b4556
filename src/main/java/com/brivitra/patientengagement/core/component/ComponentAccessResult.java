package com.brivitra.patientengagement.core.component;

/**
 * Whether a component's feature may be opened for a patient.
 */
public enum ComponentAccessResult {
    /**
     * Any value but ACCESS_ALLOWED means the feature may not be opened.
     */
    ACCESS_ALLOWED,
    MISSING_SERVER_UPDATE,
    MISSING_SECURITY
}
