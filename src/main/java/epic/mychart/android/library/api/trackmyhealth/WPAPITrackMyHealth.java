package epic.mychart.android.library.api.trackmyhealth;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import epic.mychart.android.library.api.general.WPAccessResult;
import epic.mychart.android.library.springboard.SpringboardFeature;
import epic.mychart.android.library.utilities.CodingUtil;

/**
 * The WebPass Track My Health API.
 */
public final class WPAPITrackMyHealth {
    private WPAPITrackMyHealth() {
    }

    /**
     * Gets the correct accessibility result code depending on whether or not the user can access the Track My Health
     * screen.
     *
     * @return An AccessResult to indicate whether or not the user can access Track My Health.
     */
    @NonNull
    public static WPAccessResult accessResultForTrackMyHealth() {
        // Login is checked with CodingUtil.isLoggedIn, not full authentication, so a user with
        // limited authentication can still get past this step.
        if (!CodingUtil.isLoggedIn()) {
            return WPAccessResult.NOT_AUTHENTICATED;
        }

        SpringboardFeature springboardFeature = SpringboardFeature.TRACK_MY_HEALTH;
        // The server check runs before the security check, so a server without the feature reports
        // MISSING_SERVER_UPDATE even when security is also off.
        if (!springboardFeature.isServerSupported()) {
            return WPAccessResult.MISSING_SERVER_UPDATE;
        }

        if (!springboardFeature.isSecurityEnabled()) {
            return WPAccessResult.MISSING_SECURITY;
        }

        return WPAccessResult.ACCESS_ALLOWED;
    }

    /**
     * Gets an intent to launch a Track My Health screen if possible.
     *
     * @param androidContext The Android context used to generate the intent.
     *
     * @return An intent to launch the Track My Health screen.
     */
    @Nullable
    public static Intent makeTrackMyHealthIntent(@NonNull Context androidContext) {
        WPAccessResult accessResult = accessResultForTrackMyHealth();
        if (accessResult != WPAccessResult.ACCESS_ALLOWED) {
            return null;
        }

        // The intent targets the feature's activity class, with the feature's web mode and no
        // patient or organization extras.
        Intent intent = new Intent(androidContext, SpringboardFeature.TRACK_MY_HEALTH.getActivityClass());
        SpringboardFeature.TRACK_MY_HEALTH.modifyIntent(intent);
        return intent;
    }
}
