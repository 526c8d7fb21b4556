/*
 * Callback run when onboarding finishes, with a flag about proxy subjects.
 */
package com.brivitra.patientengagement.homepage.onboarding;

public interface OnboardingCompletionListener {
    void onOnboardingComplete(boolean hasProxySubjects);
}
