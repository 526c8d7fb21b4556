package com.brivitra.patientengagement.core.component;

/**
 * Marker for the APIs that library components offer one another.
 */
public interface IComponentAPI {
}
