package com.brivitra.patientengagement.homepage.onboarding;

import android.graphics.drawable.Drawable;

import com.brivitra.patientengagement.core.session.IPEOrganization;

/**
 * Shows the organization's logo in the header once it is handed over.
 */
final class BrandLogoCallback implements IPEOrganization.BrandLogoListener {
    private final OnboardingHeaderView header;

    BrandLogoCallback(OnboardingHeaderView header) {
        this.header = header;
    }

    @Override
    public void onBrandLogo(Drawable logo) {
        // The drawable is set as given, so a null logo clears the image. The header stays
        // referenced as long as this callback is.
        header.logoView.setImageDrawable(logo);
    }
}
