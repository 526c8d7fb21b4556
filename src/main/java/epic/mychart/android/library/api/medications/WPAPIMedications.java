package epic.mychart.android.library.api.medications;

import android.content.Context;
import android.content.Intent;

import epic.mychart.android.library.api.general.WPAccessResult;
import epic.mychart.android.library.springboard.SpringboardFeature;
import epic.mychart.android.library.utilities.CodingUtil;

/**
 * A class to represent MyChart's WebParts API Medications
 * @WebPartsFeature
 */
public final class WPAPIMedications {
    /**
     * No instances are made; every member is static.
     */
    private WPAPIMedications() {
    }

    /**
     * Calculates if the user can perform various actions on Medications.
     *
     * @return Whether or not the user has access to various actions relating to Medications
     */
    public static WPAccessResult accessResultForMedications() {
        // User must be logged in
        if (!CodingUtil.isAuthenticated()) {
            // The checks run in a fixed order, so a caller sees the first unmet condition: login,
            // then server support, then security.
            return WPAccessResult.NOT_AUTHENTICATED;
        }

        // The medications feature must be supported by the server
        if (!SpringboardFeature.MEDICATIONS_LIST.isServerSupported()) {
            return WPAccessResult.MISSING_SERVER_UPDATE;
        }

        // The medications feature must pass its security check
        if (!SpringboardFeature.MEDICATIONS_LIST.isSecurityEnabled()) {
            return WPAccessResult.MISSING_SECURITY;
        }

        return WPAccessResult.ACCESS_ALLOWED;
    }

    /**
     * Returns the name of the MyChart Now feature associated with medications.
     *
     * @return The name of the MyChart Now feature associated with medications.
     */
    public static String getMyChartNowFeatureName() {
        // This is the same feature's activity descriptor, so the name stays tied to the
        // medications list entry.
        return SpringboardFeature.MEDICATIONS_LIST.getActivityDescriptor();
    }

    /**
     * @param context The Android Context associated with the Intent.
     * @return Gets an Intent to open the Medications page in MyChart.
     */
    public static Intent makeMedicationsIntent(Context context) {
        // Check if medications can be viewed in MyChart
        if (accessResultForMedications() != WPAccessResult.ACCESS_ALLOWED) {
            // Callers must handle null here whenever access is anything other than allowed,
            // including when the user is not logged in.
            return null;
        }

        Intent intent = new Intent(context, SpringboardFeature.MEDICATIONS_LIST.getActivityClass());
        SpringboardFeature.MEDICATIONS_LIST.modifyIntent(intent);
        return intent;
    }
}
