package com.brivitra.patientengagement.core.session;

/**
 * Features an organization's server may offer, by the names the server lists them under.
 */
public enum SupportedFeature {
    /**
     * Passed to IPEOrganization.isFeatureAvailable to ask whether the server offers it.
     */
    HOME_PAGE
}
