package epic.mychart.android.library.prelogin;

import android.view.View;

/**
 * Shows the switch-organization onboarding, unless it was dismissed before: the overlay and the
 * block views take the touches, and the Switch Organization button stands in for the menu button.
 */
class OnboardingDelayRunnable implements Runnable {
    private final SwitchOrganizationOnboardingView view;

    OnboardingDelayRunnable(SwitchOrganizationOnboardingView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // The runnable is delayed, so both checks are made at run time: it may have been dismissed
        // or the screen closed since posting.
        if (SwitchOrganizationOnboardingView.hasShownOnboarding() || view.loginActivity.isFinishing()) {
            return;
        }
        view.onboardingLayout.setVisibility(View.VISIBLE);

        view.blockView.setClickable(true);
        view.blockView.setVisibility(View.VISIBLE);

        view.actionBarBlockView.setClickable(true);
        view.actionBarBlockView.setVisibility(View.VISIBLE);

        view.switchOrganizationButton.setVisibility(View.VISIBLE);
        view.menuButton.setVisibility(View.GONE);

        // The page is hidden from screen readers while the overlay covers it. The menu is rebuilt
        // so onCreateOptionsMenu now returns false.
        view.loginActivity.setPagerAccessible(false);
        view.loginActivity.setMenuVisible(false);
        view.loginActivity.invalidateOptionsMenu();
    }
}
