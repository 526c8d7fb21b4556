package epic.mychart.android.library.api.user;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import epic.mychart.android.library.timer.IdleTimerManager;
import epic.mychart.android.library.utilities.AppSession;
import epic.mychart.android.library.utilities.CodingUtil;

/**
 * The WebPass User Manager API.
 *
 */

@SuppressWarnings({"unused", "RedundantSuppression"})
public final class WPAPIUserManager {
    private WPAPIUserManager() {
    }

    /**
     * Gets the user object associated with this patient.
     *
     * @return {@link IWPUser} The object containing information about the currently logged in user.
     */
    @Nullable
    public static IWPUser getUser() {
        return AppSession.getCurrentUser();
    }

    /**
     * Identify if the user is logged in.
     *
     * @return Returns true if the user is logged in, otherwise returns false if a user has not logged in yet.
     */
    public static boolean isLoggedIn() {
        return CodingUtil.isLoggedIn();
    }

    /**
     * Identify if a user has been logged in and if that user has fully authenticated.
     *
     * @return Whether or not the user is logged in and has been fully authenticated.
     */
    @NonNull
    public static AuthenticationStatus getAuthenticationStatus() {
        // A user who has timed out counts as not logged in, even though the user object is still
        // present.
        boolean isLogin = getUser() != null && !IdleTimerManager.hasTimedOut();

        if (isLogin) {
            // This re-reads the current user, which isLogin has already found to be non-null.
            if (AppSession.getCurrentUser().isFullyAuthenticated()) {
                return AuthenticationStatus.FULLY_AUTHENTICATED;
            }

            // A logged-in user who is not fully authenticated is LIMITED_AUTHENTICATION; every
            // accessResult method in these files denies such a user except Track My Health, which
            // only checks login.
            return AuthenticationStatus.LIMITED_AUTHENTICATION;
        }

        return AuthenticationStatus.NOT_AUTHENTICATED;
    }

    /* ------------------------------------------------------- Enums ------------------------------------------------------------- */

    /**
     * Statuses to show whether or not the user has been logged in and/or authenticated.
     */
    public enum AuthenticationStatus {
        NOT_AUTHENTICATED,
        LIMITED_AUTHENTICATION,
        FULLY_AUTHENTICATED
    }
}
