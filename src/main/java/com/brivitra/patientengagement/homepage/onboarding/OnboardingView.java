/*
 * Hosts a paged onboarding flow. setUp stores the user context and completion listener, then finds
 * the header, pager and dot container. It fills a pager adapter with welcome, messages and
 * appointments pages, plus a proxy page when the user has proxy subjects, and builds one dot per
 * page. In right-to-left locales the pages are added in reverse and the pager starts on the last
 * index, so next, previous and back handling step the index the other way. currentPage follows the
 * pager position and drives dot highlighting, while finishing or skipping writes the preference
 * that shouldSkipOnboarding reads and notifies the listener.
 */
package com.brivitra.patientengagement.homepage.onboarding;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.core.utilities.AccessibilityUtil;
import com.brivitra.patientengagement.core.utilities.LocaleUtil;
import com.brivitra.patientengagement.homepage.R;

public class OnboardingView extends RelativeLayout implements ViewPager.OnPageChangeListener, OnboardingHeaderListener, OnboardingPageListener {

    private OnboardingHeaderView header;
    private ViewPager viewPager;
    private ViewGroup dotContainer;

    private OnboardingPagerAdapter adapter;

    private UserContext userContext;
    private OnboardingCompletionListener listener;
    /**
     * Pager index of the visible page, not the visual step number; in right-to-left order the
     * first onboarding step sits at the highest index.
     */
    private int currentPage = 0;


    public OnboardingView(Context context) {
        super(context);
    }

    public OnboardingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OnboardingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns true without reading preferences when the organization suppresses onboarding;
     * otherwise the result depends on the string stored under the same file and key that
     * setOnboardingComplete writes, read with an empty-string default.
     */
    public static boolean shouldSkipOnboarding(final Context context, final UserContext userContext) {
        if (userContext.getOrganization().shouldSuppressHomepageOnboarding(context)) {
            return true;
        }

        String preferenceKey = context.getApplicationContext().getSharedPreferences("isOnboardingComplete", Context.MODE_PRIVATE).getString("isOnboardingComplete", "");
        return preferenceKey != "";
    }

    /**
     * Leaves the current background untouched when there is no organization or no theme.
     */
    private void applyThemeBackground() {
        int backgroundColor;

        if (userContext == null || userContext.getOrganization() == null) {
            return;
        }
        IPETheme theme = userContext.getOrganization().getTheme();
        if (theme == null) {
            return;
        }

        backgroundColor = theme.getBrandedColor(getContext(), IPETheme.BrandedColor.BRAND_BACKGROUND);
        setBackgroundColor(backgroundColor);
    }

    private void updateDots() {
        // The accessibility description is set even when the theme checks below return early; it
        // reports the pager index plus one out of the page count, so index 1 of 4 pages reads as 2
        // of 4.
        dotContainer.setContentDescription(getResources().getString(R.string.wp_homepage_accessibility_onboarding_page_control, Integer.toString(currentPage + 1), Integer.toString(adapter.getCount())));

        if (userContext == null || userContext.getOrganization() == null) {
            return;
        }
        IPETheme theme = userContext.getOrganization().getTheme();
        if (theme == null) {
            return;
        }

        for (int i = 0; i < adapter.getCount(); i++) {
            ImageView view = (ImageView) dotContainer.getChildAt(i);
            // In right-to-left mode the dot row is mirrored: with 4 pages and currentPage 3, dot 0
            // (4 - 1 - 3) is the selected one.
            boolean isSelected = LocaleUtil.isRightToLeft(getContext()) ? (i == adapter.getCount() - 1 - currentPage) : i == currentPage;
            int color = isSelected ? Color.DKGRAY : Color.GRAY;
            view.setColorFilter(color);
        }
    }

    private void initViews() {
        header = findViewById(R.id.wp_onboarding_header);
        viewPager = findViewById(R.id.wp_onboarding_pager);
        dotContainer = findViewById(R.id.wp_dot_container);
        applyThemeBackground();
        if (AccessibilityUtil.isTalkBackEnabled(getContext())) {
            announceForAccessibility(getResources().getString(R.string.wp_homepage_accessibility_onboarding_announcement));
        }
        setUpPager();

        // Sets the view pager to start on the last page if the phone locale
        // is set to read Right to Left.
        boolean isRightToLeft = LocaleUtil.isRightToLeft(getContext());
        if (isRightToLeft) {
            viewPager.setCurrentItem(adapter.getCount() - 1);
            currentPage = adapter.getCount() - 1;
        }

        rebuildDots();
        // Attached only after the right-to-left jump above, so that first setCurrentItem never
        // reaches onPageSelected and currentPage is set by hand instead.
        viewPager.addOnPageChangeListener(this);
        header.setVisibility(VISIBLE);
        if (userContext != null) {
            header.bind(userContext, this);
        }
    }

    private void setUpPager() {
        // The view must be hosted in an AppCompatActivity, because the context is cast to one to
        // get the fragment manager the adapter uses.
        adapter = new OnboardingPagerAdapter(((AppCompatActivity) getContext()).getSupportFragmentManager());

        // The second flag is true only for the welcome page, and the third only for whichever page
        // ends the sequence: appointments when the user has no proxy subjects, otherwise the proxy
        // page.
        OnboardingPage welcomePage = OnboardingWelcomePage.create(userContext, true, false);
        welcomePage.setListener(this);

        OnboardingPage messagesPage = OnboardingMessagesPage.create(userContext, false, false);
        messagesPage.setListener(this);

        OnboardingPage appointmentsPage = OnboardingAppointmentsPage.create(userContext, false, !userContext.hasProxySubjects());
        appointmentsPage.setListener(this);

        OnboardingPage proxyPage = OnboardingProxyPage.create(userContext, false, true);
        proxyPage.setListener(this);

        // Right-to-left reverses the insertion order so the welcome page lands at the highest
        // index; the proxy page is added only with proxy subjects, giving three or four pages.
        if (LocaleUtil.isRightToLeft(getContext())) {
            if (userContext.hasProxySubjects()) {
                adapter.addPage(proxyPage);
            }
            adapter.addPage(appointmentsPage);
            adapter.addPage(messagesPage);
            adapter.addPage(welcomePage);
        } else {
            adapter.addPage(welcomePage);
            adapter.addPage(messagesPage);
            adapter.addPage(appointmentsPage);

            if (userContext.hasProxySubjects()) {
                adapter.addPage(proxyPage);
            }
        }

        viewPager.setAdapter(adapter);
    }


    private void rebuildDots() {
        dotContainer.removeAllViews();
        dotContainer.setVisibility(VISIBLE);

        // The cast applies to density before doubling, so a density of 2.75 gives 2 * 2 = 4 pixels
        // of padding on each side.
        int dotWidth = (int) getResources().getDisplayMetrics().density * 2;
        for (int i = 0; i < adapter.getCount(); i++) {
            ImageView view = new ImageView(getContext());
            boolean isSelected = LocaleUtil.isRightToLeft(getContext()) ? (i == adapter.getCount() - 1 - currentPage) : i == currentPage;
            // The drawable picked here is then tinted by updateDots, which colours the selected
            // dot dark grey and the others grey when a theme exists.
            int drawableToSet = isSelected ? R.drawable.wp_dot_indicator_full : R.drawable.wp_dot_indicator_empty;
            view.setImageResource(drawableToSet);
            view.setPadding(dotWidth, dotWidth, dotWidth, dotWidth);
            dotContainer.addView(view);
        }
        updateDots();
    }

    private void setOnboardingComplete(String versionNumber) {
        // Uses the same preference file and key that shouldSkipOnboarding reads; apply writes in
        // the background and reports no result.
        SharedPreferences.Editor editor = getContext().getApplicationContext().getSharedPreferences("isOnboardingComplete", Context.MODE_PRIVATE).edit();
        editor.putString("isOnboardingComplete", versionNumber);
        editor.apply();
    }

    @Override
    public void goToPrevious() {
        // Previous moves toward higher indexes in right-to-left order because the pages were added
        // reversed; the page-change callback then updates currentPage.
        if (LocaleUtil.isRightToLeft(getContext())) {
            viewPager.setCurrentItem(currentPage + 1);
        } else {
            viewPager.setCurrentItem(currentPage - 1);
        }
    }

    /**
     * Must run before anything that touches the pager, adapter or dots, since those fields are
     * only assigned in initViews.
     */
    public void setUp(UserContext userContext, OnboardingCompletionListener listener) {
        this.userContext = userContext;
        this.listener = listener;
        initViews();
    }

    @Override
    public void onSkip() {
        onComplete();
    }

    @Override
    public void onComplete() {
        // Marks onboarding finished before notifying the listener, which receives whether the user
        // has proxy subjects; onSkip takes this same path.
        setOnboardingComplete("9.5.5");
        if (listener != null) {
            listener.onOnboardingComplete(userContext.hasProxySubjects());
        }
    }

    /**
     * Returns false on the first step of the flow (index 0, or the last index in right-to-left
     * order) so the caller handles back itself; otherwise it steps back one page and consumes the
     * press.
     */
    public boolean handleBackPress() {
        if (LocaleUtil.isRightToLeft(getContext())) {
            if (viewPager.getCurrentItem() == adapter.getCount() - 1) {
                return false; // We don't handle the back press, so return false to let others try
            }
        } else {
            if (viewPager.getCurrentItem() == 0) {
                return false; // We don't handle the back press, so return false to let others try
            }
        }
        goToPrevious();
        return true; // We handled the back press, so return true
    }

    public int getCurrentPosition() {
        // Clamps currentPage when the adapter now holds fewer pages; for example, currentPage 3
        // with 3 pages becomes 2.
        if (currentPage >= adapter.getCount()) {
            // The backing data must have changed, so re-validate
            currentPage = adapter.getCount() - 1;
        }
        return currentPage;
    }

    @Override
    public void next() {
        // Mirrors goToPrevious: forward is toward lower indexes in right-to-left order.
        if (LocaleUtil.isRightToLeft(getContext())) {
            viewPager.setCurrentItem(currentPage - 1);
        } else {
            viewPager.setCurrentItem(currentPage + 1);
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // no-op
    }

    @Override
    public void onPageSelected(int position) {
        // The old dot is found from currentPage before it is overwritten and the new dot after,
        // each index mirrored in right-to-left order; updateDots then re-tints every dot and the
        // header sends a focus event.
        if (position != currentPage) {
            int index = getCurrentPosition();
            if (LocaleUtil.isRightToLeft(getContext())) {
                index = adapter.getCount() - 1 - index;
            }
            ImageView dot = (ImageView) dotContainer.getChildAt(index);
            if (dot != null) {
                dot.setImageResource(R.drawable.wp_dot_indicator_empty);
            }
            currentPage = position;

            index = getCurrentPosition();
            if (LocaleUtil.isRightToLeft(getContext())) {
                index = adapter.getCount() - 1 - index;
            }
            dot = (ImageView) dotContainer.getChildAt(index);
            if (dot != null) {
                dot.setImageResource(R.drawable.wp_dot_indicator_full);
            }
            updateDots();
            header.sendFocusEvent();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // no-op
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Rebuilds the adapter and all its pages from scratch, then returns the pager to the index
        // held in currentPage.
        setUpPager();
        viewPager.setCurrentItem(currentPage);
    }
}
