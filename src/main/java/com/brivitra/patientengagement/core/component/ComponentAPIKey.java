package com.brivitra.patientengagement.core.component;

/**
 * Names under which components register the API they offer.
 */
public enum ComponentAPIKey {
    MyChartNow
}
