package epic.mychart.android.library.utilities;

import android.content.Context;

/**
 * Features the user can turn off on this device.
 */
public final class FeatureFlags {
    private static final String PREFERENCES = "wp_feature_flags";
    private static final String APPOINTMENT_ARRIVAL = "appointment_arrival";
    private static final String ARRIVAL_MAP = "arrival_map";

    private FeatureFlags() {
    }

    /**
     * @return whether the device may watch for the user's arrival at appointments; on until the
     * user turns it off
     */
    public static boolean isAppointmentArrivalEnabled(Context context) {
        // A missing key means enabled, so the feature is on until the user turns it off.
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getBoolean(APPOINTMENT_ARRIVAL, true);
    }

    /**
     * @return whether the arrival reminder set-up shows the map variant; off until turned on
     */
    public static boolean isArrivalMapEnabled() {
        // The application context is used, so this can be read without a screen.
        return AppSession.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getBoolean(ARRIVAL_MAP, false);
    }

    public static void setAppointmentArrivalEnabled(boolean enabled) {
        // apply() writes to disk later, but reads in this process see the new value at once.
        AppSession.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
                .putBoolean(APPOINTMENT_ARRIVAL, enabled).apply();
    }
}
