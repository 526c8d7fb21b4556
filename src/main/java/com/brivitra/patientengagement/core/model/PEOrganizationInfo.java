package com.brivitra.patientengagement.core.model;

/**
 * Identifies an organization, which may be another one than the user's own (external).
 */
public class PEOrganizationInfo {
    private final String organizationID;
    /**
     * Sent as IsExternal, next to OrganizationID, when a login token is requested.
     */
    private final boolean isExternal;

    public PEOrganizationInfo(String organizationID, boolean isExternal) {
        this.organizationID = organizationID;
        this.isExternal = isExternal;
    }

    public String getOrganizationID() {
        return organizationID;
    }

    public boolean isExternal() {
        return isExternal;
    }
}
