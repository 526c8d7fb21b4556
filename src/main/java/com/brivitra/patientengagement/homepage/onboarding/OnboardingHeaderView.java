package com.brivitra.patientengagement.homepage.onboarding;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.homepage.R;
import com.brivitra.patientengagement.homepage.StatusBarUtil;

/**
 * Header strip for onboarding. It inflates a layout with a skip button and a logo and pads its top
 * by the status bar height. bind stores the user context and listener, styles and labels the skip
 * button, and asks the organization for its brand logo through a BrandLogoCallback that holds this
 * view. The skip button's click listener is built with this view; notifyListener forwards to the
 * bound listener and does nothing before bind.
 */
public class OnboardingHeaderView extends LinearLayout
{
    private LinearLayout container;
    private TextView skipButton;
    /**
     * Package-visible, unlike the other fields, so other classes in this package can reach it.
     */
    ImageView logoView;
    private OnboardingHeaderListener listener;
    private UserContext userContext;

    public OnboardingHeaderView(Context context)
    {
        super(context);
        initView();
    }

    public OnboardingHeaderView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView();
    }

    public OnboardingHeaderView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @UiThread
    private void applyBranding()
    {
        // The white text and transparent background are set before the null check, so the button
        // is styled even without an organization.
        skipButton.setTextColor(getResources().getColor(R.color.wp_White));
        skipButton.setBackgroundColor(Color.TRANSPARENT);
        if(userContext==null||userContext.getOrganization()==null){
            return;
        }
        // The logo is not set here; the callback gets this view and acts on the result.
        userContext.getOrganization().getBrandLogo(getContext(),new BrandLogoCallback(this));
    }

    final void notifyListener()
    {
        if (listener == null)
        {
            return;
        }

        listener.onSkip();
    }

    @UiThread
    private void setSkipButtonText()
    {
        skipButton.setText(R.string.wp_home_onboarding_skip);
    }

    private void initView()
    {
        LayoutInflater inflater = LayoutInflater.from(getContext());

        // Inflated with a null parent, so the root's own layout params are dropped and the ones
        // given to addView apply.
        container = (LinearLayout) inflater.inflate(R.layout.wp_hmp_onboarding_header, null);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        skipButton = container.findViewById(R.id.wp_skip_button);
        logoView=container.findViewById(R.id.wp_logo_view);
        int padding = (int) getResources().getDimension(R.dimen.wp_general_padding);
        // The top padding equals the status bar height, so the content sits below a status bar
        // drawn over this view.
        container.setPadding(padding, StatusBarUtil.getStatusBarHeight(getContext()), padding, (int) getResources().getDimension(R.dimen.wp_general_padding_half));
        skipButton.setOnClickListener(new SkipClickListener(this));
    }

    public void sendFocusEvent()
    {
        // Only an accessibility event is sent; the view's focus is not requested or moved.
        skipButton.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
    }

    @UiThread
    public void bind(UserContext userContext, OnboardingHeaderListener listener)
    {
        // Both fields must be set before applyBranding, which reads userContext.
        this.userContext = userContext;
        this.listener = listener;
        applyBranding();
        setSkipButtonText();
    }
}
