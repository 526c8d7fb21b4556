package com.brivitra.patientengagement.core.session;

/**
 * What a component needs to know of the organization it runs for.
 */
public class OrganizationContext {
    /**
     * Base of the context chain; UserContext and PatientContext add the user and the patient.
     */
    private final IPEOrganization organization;

    public OrganizationContext(IPEOrganization organization) {
        this.organization = organization;
    }

    public IPEOrganization getOrganization() {
        return organization;
    }
}
