/*
 * Relays a click on the next view to the navigation control view it was made for, through
 * notifyNextPressed.
 */
package com.brivitra.patientengagement.homepage.onboarding;

import android.view.View;

final class NextClickListener implements View.OnClickListener {
    private final OnboardingNavigationControlView control;

    NextClickListener(OnboardingNavigationControlView control) {
        this.control = control;
    }

    @Override
    public void onClick(View view) {
        control.notifyNextPressed();
    }
}
