package com.brivitra.patientengagement.core.session;

/**
 * An organization context with the signed-in user.
 */
public class UserContext extends OrganizationContext {
    private final IPEUser user;

    public UserContext(IPEOrganization organization, IPEUser user) {
        super(organization);
        this.user = user;
    }

    public IPEUser getUser() {
        return user;
    }
}
