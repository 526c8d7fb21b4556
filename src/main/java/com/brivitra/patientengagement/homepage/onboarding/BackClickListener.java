/*
 * Relays a click on the back view to the navigation control view it was made for, through
 * notifyBackPressed.
 */
package com.brivitra.patientengagement.homepage.onboarding;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    private final OnboardingNavigationControlView control;

    BackClickListener(OnboardingNavigationControlView control) {
        this.control = control;
    }

    @Override
    public void onClick(View view) {
        control.notifyBackPressed();
    }
}
