package com.brivitra.patientengagement.core.session;

/**
 * The organization whose server the session talks to.
 */
public interface IPEOrganization {
    /**
     * @return whether the organization's server offers the feature
     */
    boolean isFeatureAvailable(SupportedFeature feature);

    /**
     * @return the name of the organization's patient website
     */
    String getWebsiteName();
}
