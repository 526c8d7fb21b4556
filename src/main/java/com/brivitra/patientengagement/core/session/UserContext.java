package com.brivitra.patientengagement.core.session;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * An organization context with the signed-in user. It travels in intents as a marker only: read
 * back from a Parcel it is the session's current user context (null once signed out).
 */
public class UserContext extends OrganizationContext implements Parcelable {
    public static final Parcelable.Creator<UserContext> CREATOR = new Parcelable.Creator<UserContext>() {
        @Override
        public UserContext createFromParcel(Parcel in) {
            // Nothing is read from the Parcel. The session's current context is returned, so it is
            // null after sign-out and may be a PatientContext after a patient switch.
            OrganizationContext current = ContextProvider.get().getContext();
            return current instanceof UserContext ? (UserContext) current : null;
        }

        @Override
        public UserContext[] newArray(int size) {
            return new UserContext[size];
        }
    };

    private final IPEUser user;

    public UserContext(IPEOrganization organization, IPEUser user) {
        super(organization);
        this.user = user;
    }

    public IPEUser getUser() {
        return user;
    }

    public boolean hasProxySubjects() {
        return user.hasProxySubjects();
    }

    /**
     * @return the persons the user may act for, the user's own record first
     */
    public List<IPEPerson> getPersonList() {
        // The list is session-wide, not per instance, so every UserContext returns the same list.
        return ContextProvider.get().getPersonList();
    }

    /**
     * Writes nothing, so createFromParcel must read nothing back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
