package com.brivitra.patientengagement.homepage.onboarding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.homepage.R;

/**
 * ScrollView that inflates another ScrollView layout as its only direct child and exposes the
 * title and description text views inside it. ScrollView accepts only one direct child, so
 * initView's addView is the only child this view can hold. applyTheme colors only the title, and
 * setTitleAndDescription replaces both texts.
 */
public class OnboardingTextContentView extends ScrollView
{
    private ScrollView container;
    private TextView titleView;
    private TextView descriptionView;

    public OnboardingTextContentView(Context context)
    {
        super(context);
        initView();
    }

    public OnboardingTextContentView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView();
    }

    public OnboardingTextContentView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView()
    {
        LayoutInflater inflater = LayoutInflater.from(getContext());

        container = (ScrollView) inflater.inflate(R.layout.wp_hmp_onboarding_text_content, null);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        titleView = container.findViewById(R.id.wp_title_text_view);
        descriptionView = container.findViewById(R.id.wp_description_text_view);
    }

    public void applyTheme(IPETheme theme)
    {
        // The theme must be non-null; the description keeps the color from its layout.
        titleView.setTextColor(theme.getBrandedColor(getContext(), IPETheme.BrandedColor.THEMED_HEADER));
    }

    public void setTitleAndDescription(String title, String description)
    {
        // TextView treats a null text as empty, so passing null clears that field.
        titleView.setText(title);
        descriptionView.setText(description);
    }
}
