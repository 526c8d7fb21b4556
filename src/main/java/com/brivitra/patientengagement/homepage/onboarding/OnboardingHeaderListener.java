/*
 * Receives a single skip event, which carries no arguments.
 */
package com.brivitra.patientengagement.homepage.onboarding;

public interface OnboardingHeaderListener {
    void onSkip();
}
