package com.brivitra.patientengagement.core.session;

import android.content.Context;
import android.graphics.drawable.Drawable;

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

    /**
     * @return the organization's branded colours
     */
    IPETheme getTheme();

    /**
     * Hands the organization's logo to the callback.
     */
    void getBrandLogo(Context context, BrandLogoListener listener);

    /**
     * @return whether the organization turned the home page's onboarding off
     */
    boolean shouldSuppressHomepageOnboarding(Context context);

    /**
     * Callback for getBrandLogo, which hands the logo over through this interface instead of
     * returning it.
     */
    interface BrandLogoListener {
        void onBrandLogo(Drawable logo);
    }
}
