package epic.mychart.android.library.prelogin;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import epic.mychart.android.library.R;
import epic.mychart.android.library.utilities.CodingUtil;
import epic.mychart.android.library.utilities.PhotoCacheUtil;

/**
 * A view that displays informative text and explains how to use the Switch Organizations button.
 * While this view is shown, blocking views are overlaid on the UI.
 */
public class SwitchOrganizationOnboardingView extends RelativeLayout {

    RelativeLayout onboardingLayout;
    private Button onboardingButton;

    /**
     * Overlay that covers the login screen while the onboarding is visible; hideOnboarding makes
     * it unclickable and GONE.
     */
    View blockView;
    View actionBarBlockView;

    Button switchOrganizationButton;
    Button menuButton;

    private TextView onboardingText;

    LoginActivity loginActivity;

    private ActionBar actionBar;

    /**
     * Constructor for this class
     * @param context Current context
     * @param loginActivity login activity
     * @param menuButton the button that shows menu options
     * @param actionBar the actionBar in login activity
     */
    public SwitchOrganizationOnboardingView(Context context, LoginActivity loginActivity, Button menuButton, ActionBar actionBar)
    {
        // Fields are assigned before initViews because it reads loginActivity and actionBar; a
        // null action bar or one without a custom view fails there.
        super(context);
        this.menuButton = menuButton;
        this.loginActivity = loginActivity;
        this.actionBar = actionBar;
        initViews();
    }

    /**
     * Stores whether the Switch Organizations onboarding has been shown.
     * @param cacheValue true if the onboarding has been shown
     */
    public static void setDidShowSwitchOrganizationsOnboarding(Boolean cacheValue)
    {
        // Unboxes the argument, so passing null throws a NullPointerException.
        PhotoCacheUtil.putBoolean(CodingUtil.getOnboardingShownKey(), cacheValue.booleanValue());
    }

    /**
     * Creates the onboarding view and shows it after a delay.
     */
    public static void show(Context context, LoginActivity activity, Button button, ActionBar bar)
    {
        // The instance is not attached to any parent; it only drives views already present in the
        // activity and action bar layouts.
        new SwitchOrganizationOnboardingView(context, activity, button, bar).showOnboardingDelayed();
    }

    /**
     * Look up the onboarding views in the login activity and the action bar and set them up.
     */
    private void initViews()
    {
        onboardingLayout = loginActivity.findViewById(R.id.Switch_Organizations_Onboarding);

        blockView = loginActivity.findViewById(R.id.Switch_Organizations_Onboarding_BlockView);
        // Both action bar lookups go through the custom view, so the bar must already have it set
        // when this is constructed.
        actionBarBlockView = actionBar.getCustomView().findViewById(R.id.wp_actionbar_blockview);
        switchOrganizationButton = (Button) actionBar.getCustomView().findViewById(R.id.wp_switchorganization_button_for_onboarding);
        switchOrganizationButton.setText(R.string.wp_switch_organizations_button);
        switchOrganizationButton.setTextColor(getContext().getResources().getColor(R.color.wp_Black));

        onboardingText = onboardingLayout.findViewById(R.id.wp_onboarding_text);
        onboardingText.setText(R.string.wp_switch_organizations_onboarding_text);

        onboardingButton = onboardingLayout.findViewById(R.id.wp_onboarding_button);
        onboardingButton.setText(getContext().getResources().getString(R.string.wp_switch_organizations_onboarding_button_label));
        onboardingButton.setOnClickListener(new OnboardingButtonClickListener(this));
    }

    /**
     * Hide the onboarding and return the UI to what it was before. (No block views/other views remain; standard button remains)
     */
    final void hideOnboarding()
    {
        // Undoes every overlay change: block views stop consuming touches, the real menu button
        // returns and the pager and page are made usable again.
        onboardingLayout.setVisibility(GONE);

        blockView.setClickable(false);
        blockView.setVisibility(GONE);

        actionBarBlockView.setClickable(false);
        actionBarBlockView.setVisibility(GONE);

        switchOrganizationButton.setVisibility(GONE);
        menuButton.setVisibility(VISIBLE);

        loginActivity.setPagerAccessible(true);
        loginActivity.setPageVisible(true);

        //Return the actionbar to normal state
        loginActivity.setMenuVisible(true);
        // Forces the options menu to be rebuilt so the restored menu visibility takes effect.
        loginActivity.invalidateOptionsMenu();

        // Recorded only on dismissal, so leaving before the button is pressed means
        // hasShownOnboarding stays false and the onboarding can appear again.
        setDidShowSwitchOrganizationsOnboarding(true);
    }

    /**
     * Show the onboarding view after a 1 second delay.
     */
    public void showOnboardingDelayed()
    {
        // The handler binds to the looper of the calling thread, so this must run on a thread with
        // a looper, normally the UI thread.
        Handler handler = new Handler();
        Runnable runnable = new OnboardingDelayRunnable(this);

        // Delay in milliseconds before the onboarding runnable runs.
        int onboardingDelay = 1000;
        handler.postDelayed(runnable, onboardingDelay);
    }

    /**
     * True if SwitchOrganizations onboarding has been shown.
     */
    public static boolean hasShownOnboarding()
    {
        // Defaults to false when nothing has been stored yet.
        return PhotoCacheUtil.getBoolean(CodingUtil.getOnboardingShownKey(),false);
    }
}
