package com.brivitra.patientengagement.core.component;

import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.core.session.UserContext;

/**
 * The authentication component's API: the two-factor sign-in screens.
 */
public interface IAuthenticationComponentAPI extends IComponentAPI {
    /**
     * @return the screen that sets up two-factor sign-in for the user
     */
    Fragment getFragmentForTwoFactorOnboarding(UserContext userContext);

    /**
     * @return the screen that turns two-factor sign-in on or off for the user
     */
    Fragment getFragmentForTwoFactorOptIn(UserContext userContext, ITwoFactorInformation info);

    /**
     * The user's two-factor sign-in state.
     */
    interface ITwoFactorInformation {
        /**
         * Whether two-factor sign-in is on right now for the user that the opt-in screen is built
         * for.
         */
        boolean isTwoFactorEnabled();
    }
}
