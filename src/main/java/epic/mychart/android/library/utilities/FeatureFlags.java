package epic.mychart.android.library.utilities;

import android.content.Context;

/**
 * Features the user can turn off on this device.
 */
public final class FeatureFlags {
    private static final String PREFERENCES = "wp_feature_flags";
    private static final String APPOINTMENT_ARRIVAL = "appointment_arrival";

    private FeatureFlags() {
    }

    /**
     * @return whether the device may watch for the user's arrival at appointments; on until the
     * user turns it off
     */
    public static boolean isAppointmentArrivalEnabled(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getBoolean(APPOINTMENT_ARRIVAL, true);
    }

    public static void setAppointmentArrivalEnabled(boolean enabled) {
        AppSession.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
                .putBoolean(APPOINTMENT_ARRIVAL, enabled).apply();
    }
}
