package com.brivitra.patientengagement.core.alerts;

/**
 * An alert shown for a person (for example an upcoming video visit or a balance due).
 */
public interface IPEAlert {
    /**
     * @return the alert's title as the server words it
     */
    String getTitle();
}
