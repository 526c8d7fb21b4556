package com.brivitra.patientengagement.core.session;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Hands components the context of the current session. The session owner sets it at sign-in,
 * on a patient switch and at sign-out.
 */
public final class ContextProvider {
    private static final ContextProvider INSTANCE = new ContextProvider();

    /**
     * Null, an OrganizationContext, a UserContext or a PatientContext, depending on what
     * setContext was last given.
     */
    private OrganizationContext current;
    /**
     * Never null; unmodifiable, so callers cannot change the session's list.
     */
    private List<IPEPerson> persons = Collections.emptyList();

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

    /**
     * @return the context of the patient for the organization and the signed-in user, or null when
     * nobody is signed in
     */
    @Nullable
    public PatientContext getContext(IPEOrganization organization, IPEPatient patient) {
        // A new context each call. It takes the organization passed in, not the session's.
        return current instanceof UserContext ? new PatientContext(organization, ((UserContext) current).getUser(), patient) : null;
    }

    /**
     * @return the persons the signed-in user may act for, the user's own record first
     */
    public List<IPEPerson> getPersonList() {
        return persons;
    }

    /**
     * Sets the persons the signed-in user may act for; empty once signed out.
     */
    public void setPersonList(List<? extends IPEPerson> personList) {
        // Copied, so later changes to the caller's list do not show here; a null list throws.
        persons = Collections.unmodifiableList(new ArrayList<IPEPerson>(personList));
    }

    /**
     * Needs no session, so it works even when nobody is signed in.
     */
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
        // The ids are only checked for presence; their values are never compared with the
        // session's.
        if (environmentId == null || sessionId == null || patient == null || !(current instanceof UserContext)) {
            return null;
        }
        // Unlike the two-argument form, this takes the session's own organization.
        return new PatientContext(current.getOrganization(), ((UserContext) current).getUser(), patient);
    }

    /**
     * Sets the session's context; null parts are left out (no user gives an organization context).
     */
    public void setContext(@Nullable IPEOrganization organization, @Nullable IPEUser user, @Nullable IPEPatient patient) {
        // Without an organization, the user and patient are dropped too.
        if (organization == null) {
            current = null;
        } else if (user == null) {
            current = new OrganizationContext(organization);
        } else {
            current = patient == null ? new UserContext(organization, user) : new PatientContext(organization, user, patient);
        }
    }
}
