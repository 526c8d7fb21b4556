package com.brivitra.patientengagement.core.session;

import androidx.annotation.Nullable;

/**
 * Hands components the context of the current session. The session owner sets it at sign-in,
 * on a patient switch and at sign-out.
 */
public final class ContextProvider {
    private static final ContextProvider INSTANCE = new ContextProvider();

    private OrganizationContext current;

    private ContextProvider() {
    }

    public static ContextProvider get() {
        return INSTANCE;
    }

    /**
     * @return the current context: a PatientContext while signed in, null before the organization
     * is known
     */
    @Nullable
    public OrganizationContext getContext() {
        return current;
    }

    public PatientContext getContext(IPEOrganization organization, IPEUser user, IPEPatient patient) {
        return new PatientContext(organization, user, patient);
    }

    /**
     * @param environmentId the session's organization, from the session owner
     * @param sessionId     the session's id, from the session owner
     * @return the context of the patient in the current session, or null when the ids are missing
     * or nobody is signed in
     */
    @Nullable
    public PatientContext getContext(@Nullable String environmentId, @Nullable String sessionId, @Nullable IPEPatient patient) {
        if (environmentId == null || sessionId == null || patient == null || !(current instanceof UserContext)) {
            return null;
        }
        return new PatientContext(current.getOrganization(), ((UserContext) current).getUser(), patient);
    }

    /**
     * Sets the session's context; null parts are left out (no user gives an organization context).
     */
    public void setContext(@Nullable IPEOrganization organization, @Nullable IPEUser user, @Nullable IPEPatient patient) {
        if (organization == null) {
            current = null;
        } else if (user == null) {
            current = new OrganizationContext(organization);
        } else {
            current = patient == null ? new UserContext(organization, user) : new PatientContext(organization, user, patient);
        }
    }
}
