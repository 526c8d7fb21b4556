package com.brivitra.patientengagement.homepage.onboarding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.homepage.R;
import com.brivitra.patientengagement.homepage.itemfeed.views.ActionButton;

/**
 * Back and next controls for onboarding, built from an inflated layout holding two ActionButtons
 * whose click listeners are built with this view. bind stores the user context and listener, then
 * enables and styles the buttons (next PRIMARY, back SECONDARY) and sets their labels. Styling is
 * skipped when there is no organization or theme, leaving the buttons as ActionButton set them up.
 * notifyBackPressed and notifyNextPressed forward to the bound listener and do nothing before
 * bind. Because bind resets labels and enabled state, hideBackButton and setNextToComplete need to
 * be called after it.
 */
public class OnboardingNavigationControlView extends LinearLayout
{
    private LinearLayout container;
    private ActionButton backButton;
    private ActionButton nextButton;
    private OnboardingNavigationListener listener;
    private UserContext userContext;

    public OnboardingNavigationControlView(Context context)
    {
        super(context);
        initView();
    }

    public OnboardingNavigationControlView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView();
    }

    public OnboardingNavigationControlView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @UiThread
    private void applyStyles()
    {
        // An unbound view or one without an organization keeps the style ActionButton chose during
        // construction.
        if(userContext==null||userContext.getOrganization()==null){
            return;
        }
        IPETheme theme = userContext.getOrganization().getTheme();
        if(theme==null){
            return;
        }

        // Re-enables both buttons, so a back button disabled earlier by hideBackButton becomes
        // enabled again while it stays GONE.
        nextButton.setEnabled(true);
        nextButton.setStyle(ActionButton.ButtonStyle.PRIMARY);
        backButton.setEnabled(true);
        backButton.setStyle(ActionButton.ButtonStyle.SECONDARY);
    }

    final void notifyBackPressed()
    {
        if (listener == null)
        {
            return;
        }

        listener.onBackClicked();
    }

    final void notifyNextPressed()
    {
        if (listener == null)
        {
            return;
        }

        listener.onNextClicked();
    }

    @UiThread
    private void setButtonLabels()
    {
        // These labels overwrite any text set earlier by setNextToComplete.
        backButton.setText(R.string.wp_home_onboarding_back);
        nextButton.setText(R.string.wp_home_onboarding_next);
    }

    private void initView()
    {
        LayoutInflater inflater = LayoutInflater.from(getContext());

        container = (LinearLayout) inflater.inflate(R.layout.wp_hmp_onboarding_navigation_control, null);
        // The inflated root has a null parent, so it takes these MATCH_PARENT params in both
        // directions.
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        backButton = container.findViewById(R.id.wp_back_button);
        nextButton = container.findViewById(R.id.wp_next_button);

        backButton.setOnClickListener(new BackClickListener(this));
        nextButton.setOnClickListener(new NextClickListener(this));
    }

    public void hideBackButton()
    {
        // Disabling as well as hiding the button keeps it from acting on clicks even if it is made
        // visible later.
        backButton.setEnabled(false);
        backButton.setVisibility(GONE);
    }

    @UiThread
    public void bind(UserContext userContext, OnboardingNavigationListener listener)
    {
        this.userContext = userContext;
        this.listener = listener;
        applyStyles();
        setButtonLabels();
    }

    public void setNextToComplete()
    {
        // Replaces the label set by setButtonLabels, so call this after bind.
        nextButton.setText(R.string.wp_home_onboarding_complete);
    }
}
