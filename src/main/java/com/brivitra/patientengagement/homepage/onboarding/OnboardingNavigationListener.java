/*
 * Receives back and next clicks. OnboardingPage implements it to act on them.
 */
package com.brivitra.patientengagement.homepage.onboarding;

public interface OnboardingNavigationListener {
    void onBackClicked();

    void onNextClicked();
}
