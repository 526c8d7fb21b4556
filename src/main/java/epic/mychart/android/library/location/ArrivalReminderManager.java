package epic.mychart.android.library.location;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import epic.mychart.android.library.api.geolocation.IWPAppointment;
import epic.mychart.android.library.api.geolocation.WPAPIAppointmentLocationManager;
import epic.mychart.android.library.appointments.Models.Appointment;
import epic.mychart.android.library.appointments.WebCheckInOnlineActivity;
import epic.mychart.android.library.customobjects.ErrorInfo;
import epic.mychart.android.library.general.PatientAccess;
import epic.mychart.android.library.utilities.AppSession;
import epic.mychart.android.library.utilities.ServiceTask;
import epic.mychart.android.library.utilities.XmlParserUtil;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.Date;
import java.util.List;

/**
 * Arrival reminders: the user asks to be reminded to check in on arriving for an appointment. The
 * reminder is saved on the server, which from then on offers the appointment for arrival
 * monitoring; the device keeps the appointment it watches for.
 */
public final class ArrivalReminderManager {
    private static final String PREFERENCES = "wp_arrival_reminder";
    private static final String KEY_CSN = "csn";
    private static final String KEY_TIME = "time";

    /**
     * Process-wide flags kept in memory only; both reset to false when the process restarts.
     */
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

    /**
     * Saves on the server a reminder for the appointment of the session's patient at
     * patientIndex; once saved, the watched appointment is fetched again. Nothing is saved for an
     * index outside the session's patients.
     */
    public static void saveReminder(Context context, Appointment appointment, int patientIndex) {
        // The request and its callback may outlive the calling screen, so they hold the
        // application context instead.
        final Context appContext = context.getApplicationContext();
        List<PatientAccess> patients = AppSession.getPatients();
        // The index picks the account id for the request. Out of range, nothing is sent and no
        // callback ever runs.
        if (patientIndex < 0 || patientIndex >= patients.size()) {
            return;
        }
        String request = "<ArrivalReminder>" + XmlParserUtil.createElement("Csn", appointment.getCsn()) + "</ArrivalReminder>";
        // Sent for the patient's account id; the answer is read from its ArrivalReminderResponse
        // element.
        new ServiceTask<>(appContext, new ServiceTask.Listener<ArrivalReminderResponse>() {
            @Override
            public void onTaskCompleted(ArrivalReminderResponse response) {
                // Only a saved reminder refetches the watched appointment. A false or missing
                // Success, or a failed request, leaves the device's stored appointment unchanged.
                if (response.success) {
                    startMonitoring(appContext);
                }
            }

            @Override
            public void onTaskFailed(ErrorInfo error) {
            }
        }).sendRequest("api/ArrivalReminder?patient=" + patients.get(patientIndex).getAccountId(), request,
                ArrivalReminderResponse.class, "ArrivalReminderResponse");
    }

    /**
     * Keeps the appointment the device watches for; null forgets it.
     */
    public static void storeReminder(Context context, @Nullable Appointment reminder) {
        if (reminder == null) {
            // Clears every key in the file, not only the CSN and time.
            context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().clear().apply();
            return;
        }
        // An appointment without a date is stored with time 0.
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString(KEY_CSN, reminder.getCsn())
                .putLong(KEY_TIME, reminder.getDate() == null ? 0 : reminder.getDate().getTime())
                .apply();
    }

    /**
     * Asks the server for the current patient's next watched appointment and keeps it as the
     * appointment the device watches for (none when monitoring is not allowed).
     */
    public static void startMonitoring(final Context context) {
        final Context appContext = context.getApplicationContext();
        // The server's answer always replaces what is stored; a null appointment clears it.
        WPAPIAppointmentLocationManager.requestUpdateForMonitoredAppointment(appContext,
                new WPAPIAppointmentLocationManager.IWPMonitoredAppointmentUpdateCallback() {
                    @Override
                    public void didFinishUpdate(@Nullable IWPAppointment appointment) {
                        // Only the CSN and the display time are kept.
                        storeReminder(appContext, appointment == null ? null
                                : new Appointment(appointment.getCsn(), appointment.getDisplayTime()));
                    }
                });
    }

    /**
     * The check-in for an appointment the patient has arrived for: the check-in screen for the
     * CSN, switched to the patient. The display time and how the arrival was noticed do not
     * change the check-in.
     */
    public static Intent makeCheckInIntent(Context context, String csn, Date displayTime, PatientAccess patient,
                                           boolean initiatedWithBeacons) {
        // The flag is set when the intent is built, whether or not the intent is ever started;
        // nothing in this class clears it.
        setCheckInInProgress(true);
        // Only the CSN and the patient's index reach the check-in screen; displayTime and
        // initiatedWithBeacons are dropped.
        return WebCheckInOnlineActivity.createGeofenceCheckInIntent(context, csn, patient.getPatientIndex());   }

    /**
     * The {@code <ArrivalReminderResponse>} answer.
     */
    public static final class ArrivalReminderResponse implements XmlParserUtil.XmlReadable {
        /**
         * Stays false unless a Success element says true.
         */
        private boolean success;

        @Override
        public void parseXml(XmlPullParser parser, String tagName) throws XmlPullParserException, IOException {
            int event = parser.next();
            while (XmlParserUtil.isInsideTag(parser, event, tagName)) {
                // The tag name must match exactly, case included, unlike the case-insensitive User
                // parsing; the text is trimmed before parsing.
                if (event == XmlPullParser.START_TAG && XmlParserUtil.getTagName(parser).equals("Success")) {
                    success = Boolean.parseBoolean(parser.nextText().trim());
                }
                event = parser.next();
            }
        }
    }
}
