/*
 * Onboarding page about messages. It returns fixed title and description strings and ignores the
 * user context. Layout and navigation come from OnboardingPage.
 */
package com.brivitra.patientengagement.homepage.onboarding;

import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.homepage.R;

public class OnboardingMessagesPage extends OnboardingPage {
    /**
     * Goes through the shared create, so the user context and position flags are stored as
     * fragment arguments.
     */
    public static OnboardingPage create(UserContext userContext, boolean isFirst, boolean isLast) {
        return create(new OnboardingMessagesPage(), userContext, isFirst, isLast);
    }

    @Override
    protected String getTitle(UserContext userContext) {
        return getString(R.string.wp_home_onboarding_messages_title);
    }

    @Override
    protected String getDescription(UserContext userContext) {
        return getString(R.string.wp_home_onboarding_messages_description);
    }
}
