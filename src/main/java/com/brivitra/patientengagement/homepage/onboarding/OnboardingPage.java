/*
 * Base fragment for one onboarding page, built in code as a vertical layout: a text view fills the
 * spare height, with a row of navigation controls below it. A subclass supplies the title and
 * description. create stores the user context and the first and last flags as fragment arguments,
 * and onCreateView and the click handlers read them back. Back and next clicks arrive through
 * OnboardingNavigationListener and become goToPrevious, next or onComplete on the page listener.
 * That listener must be set with setListener, or the clicks do nothing.
 */
package com.brivitra.patientengagement.homepage.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.session.UserContext;

/**
 * One onboarding page: its title and description above the back and next controls. Back on the
 * first page is hidden; next on the last page completes the onboarding.
 */
public abstract class OnboardingPage extends Fragment implements OnboardingNavigationListener {
    /**
     * Argument keys. create writes them and onCreateView and onNextClicked read them back, so each
     * key must match on both sides.
     */
    private static final String USER_CONTEXT = "userContext";
    private static final String IS_FIRST = "isFirst";
    private static final String IS_LAST = "isLast";

    /**
     * This field is not kept in the arguments. After the fragment is re-created it stays null
     * until setListener is called again.
     */
    private OnboardingPageListener listener;

    /**
     * Fills the arguments of a freshly made page. Call it before the fragment is added, because
     * Fragment.setArguments throws once the fragment's state is saved.
     */
    static OnboardingPage create(OnboardingPage page, UserContext userContext, boolean isFirst, boolean isLast) {
        Bundle arguments = new Bundle();
        arguments.putParcelable(USER_CONTEXT, userContext);
        arguments.putBoolean(IS_FIRST, isFirst);
        arguments.putBoolean(IS_LAST, isLast);
        page.setArguments(arguments);
        return page;
    }

    public void setListener(OnboardingPageListener listener) {
        this.listener = listener;
    }

    /**
     * @return the page's title, for the user's organization
     */
    protected abstract String getTitle(UserContext userContext);

    protected abstract String getDescription(UserContext userContext);

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Read back from the arguments that create set. It is null if null was passed to create.
        UserContext userContext = requireArguments().getParcelable(USER_CONTEXT);
        LinearLayout page = new LinearLayout(getContext());
        page.setOrientation(LinearLayout.VERTICAL);

        OnboardingTextContentView text = new OnboardingTextContentView(getContext());
        text.setTitleAndDescription(getTitle(userContext), getDescription(userContext));
        // With no user context or no theme, the text keeps its default look.
        IPETheme theme = userContext == null ? null : userContext.getOrganization().getTheme();
        if (theme != null) {
            text.applyTheme(theme);
        }
        // A height of 0 with weight 1 gives the text all the height the controls leave. For
        // example, an 800 px page with 120 px of controls gives the text 680 px.
        page.addView(text, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        OnboardingNavigationControlView controls = new OnboardingNavigationControlView(getContext());
        // Binds the controls to the user context and to this page, which implements
        // OnboardingNavigationListener.
        controls.bind(userContext, this);
        // A page can be both first and last, as in a one-page onboarding. Then back is hidden and
        // next is set to complete.
        if (requireArguments().getBoolean(IS_FIRST)) {
            controls.hideBackButton();
        }
        if (requireArguments().getBoolean(IS_LAST)) {
            controls.setNextToComplete();
        }
        page.addView(controls, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return page;
    }

    @Override
    public void onBackClicked() {
        // Without a listener the click is dropped.
        if (listener != null) {
            listener.goToPrevious();
        }
    }

    @Override
    public void onNextClicked() {
        if (listener == null) {
            return;
        }
        // On the last page, next ends onboarding instead of moving on, in line with
        // setNextToComplete in onCreateView.
        if (requireArguments().getBoolean(IS_LAST)) {
            listener.onComplete();
        } else {
            listener.next();
        }
    }
}
