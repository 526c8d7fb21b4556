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
