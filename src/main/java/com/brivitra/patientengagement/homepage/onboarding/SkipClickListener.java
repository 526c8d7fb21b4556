/*
 * Relays a click on the skip view to the onboarding header it was made for, through
 * notifyListener.
 */
package com.brivitra.patientengagement.homepage.onboarding;

import android.view.View;

final class SkipClickListener implements View.OnClickListener {
    private final OnboardingHeaderView header;

    SkipClickListener(OnboardingHeaderView header) {
        this.header = header;
    }

    @Override
    public void onClick(View view) {
        header.notifyListener();
    }
}
