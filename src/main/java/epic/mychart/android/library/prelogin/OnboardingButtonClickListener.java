/*
 * Forwards a tap on the onboarding's button to hideOnboarding on the
 * SwitchOrganizationOnboardingView given at construction.
 */
package epic.mychart.android.library.prelogin;

import android.view.View;

/**
 * The onboarding's button: dismisses the onboarding for good.
 */
class OnboardingButtonClickListener implements View.OnClickListener {
    private final SwitchOrganizationOnboardingView view;

    OnboardingButtonClickListener(SwitchOrganizationOnboardingView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.hideOnboarding();
    }
}
