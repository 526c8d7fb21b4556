/*
 * Receives an onboarding page's requests: go to the previous page, go to the next page, or
 * complete.
 */
package com.brivitra.patientengagement.homepage.onboarding;

public interface OnboardingPageListener {
    void goToPrevious();

    void next();

    void onComplete();
}
