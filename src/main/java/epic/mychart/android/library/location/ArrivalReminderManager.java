package epic.mychart.android.library.location;

/**
 * Arrival reminders. Only the flags the web screens set are here; the arrival work (slots-arrival
 * branch) brings the rest of this class.
 */
public final class ArrivalReminderManager {
    private static boolean checkInInProgress;
    private static boolean arrivalActive;

    private ArrivalReminderManager() {
    }

    /**
     * Set while a check-in started on arrival is open.
     */
    public static void setCheckInInProgress(boolean inProgress) {
        checkInInProgress = inProgress;
    }

    /**
     * Set while the user is on the way to or at an appointment.
     */
    public static void setArrivalActive(boolean active) {
        arrivalActive = active;
    }
}
