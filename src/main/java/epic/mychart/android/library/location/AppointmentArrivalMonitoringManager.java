package epic.mychart.android.library.location;

import android.content.Context;

/**
 * Stops watching for the user's arrival at appointments.
 */
public final class AppointmentArrivalMonitoringManager {
    private AppointmentArrivalMonitoringManager() {
    }

    /**
     * Forgets the appointment the device watches for; {@link ArrivalReminderManager#startMonitoring}
     * takes it up again.
     */
    public static void stopMonitoring(Context context) {
        // Storing null clears the whole reminder preference file. The application context avoids
        // keeping the calling screen alive.
        ArrivalReminderManager.storeReminder(context.getApplicationContext(), null);
    }
}
