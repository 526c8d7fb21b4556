package com.brivitra.patientengagement.core.component;

/**
 * The components that offer an API to the others through {@link ComponentAPIProvider}.
 */
public enum ComponentAPIKey {
    /**
     * Each key holds at most one API in ComponentAPIProvider; registering it again replaces the
     * API.
     */
    Application,
    ToDo,
    MyChartNow,
    Authentication,
    MyChartRef
}
