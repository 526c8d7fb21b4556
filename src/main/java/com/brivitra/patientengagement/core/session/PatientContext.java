package com.brivitra.patientengagement.core.session;

/**
 * A user context narrowed to the patient being viewed.
 */
public class PatientContext extends UserContext {
    /**
     * Final: a patient switch makes a new context in ContextProvider.setContext rather than
     * changing this one.
     */
    private final IPEPatient patient;

    public PatientContext(IPEOrganization organization, IPEUser user, IPEPatient patient) {
        super(organization, user);
        this.patient = patient;
    }

    public IPEPatient getPatient() {
        return patient;
    }
}
