package epic.mychart.android.library.api.geolocation;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import epic.mychart.android.library.api.general.WPAccessResult;
import epic.mychart.android.library.customobjects.ErrorInfo;
import epic.mychart.android.library.general.AuthenticateResponse;
import epic.mychart.android.library.general.PatientAccess;
import epic.mychart.android.library.utilities.AppSession;
import epic.mychart.android.library.utilities.CodingUtil;
import epic.mychart.android.library.utilities.FeatureFlags;
import epic.mychart.android.library.utilities.ServiceTask;

/**
 * Arrival at appointments: the device notices that the patient has come for a watched
 * appointment.
 */
public final class WPAPIAppointmentLocationManager {
    private static final String APPOINTMENT_ARRIVAL = "APPOINTMENT_ARRIVAL";

    private WPAPIAppointmentLocationManager() {
    }

    /**
     * Checks, in order: signed in, the server offers arrival, the account may use it, the user has
     * not turned it off, the app may read the location.
     */
    public static WPAccessResult accessResultForAppointmentMonitoring(Context context) {
        // The first failing check is the one reported, so the location permission is only checked
        // once everything else allows arrival.
        if (!CodingUtil.isAuthenticated()) {
            return WPAccessResult.NOT_AUTHENTICATED;
        }
        if (!AppSession.isServerFeatureAvailable(APPOINTMENT_ARRIVAL)) {
            return WPAccessResult.MISSING_SERVER_UPDATE;
        }
        // Here the account's capability, not a security point, decides MISSING_SECURITY.
        if (!AppSession.hasCapability(AuthenticateResponse.Capability.GEOLOCATION_SIGNIN)) {
            return WPAccessResult.MISSING_SECURITY;
        }
        if (!FeatureFlags.isAppointmentArrivalEnabled(context)) {
            return WPAccessResult.FEATURE_SETTING_DISABLED;
        }
        // Only fine location counts; coarse location alone gives MISSING_APP_PERMISSION.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return WPAccessResult.MISSING_APP_PERMISSION;
        }
        return WPAccessResult.ACCESS_ALLOWED;
    }

    /**
     * Asks the server for the current patient's next watched appointment; the callback gets null
     * when there is none, when the server could not be asked, or when monitoring is not allowed.
     */
    public static void requestUpdateForMonitoredAppointment(Context context, final IWPMonitoredAppointmentUpdateCallback callback) {
        PatientAccess patient = AppSession.getCurrentPatient();
        // Every refusal becomes a null appointment, the same as having none, so callers cannot
        // tell the cases apart. The callback then runs before this method returns.
        if (accessResultForAppointmentMonitoring(context) != WPAccessResult.ACCESS_ALLOWED || patient == null) {
            callback.didFinishUpdate(null);
            return;
        }
        new ServiceTask<>(context, new ServiceTask.Listener<MonitoredAppointment>() {
            @Override
            public void onTaskCompleted(MonitoredAppointment appointment) {
                // An answer without a Csn counts as no appointment.
                callback.didFinishUpdate(appointment.isEmpty() ? null : appointment);
            }

            @Override
            public void onTaskFailed(ErrorInfo error) {
                callback.didFinishUpdate(null);
            }
        }).sendRequest("api/MonitoredAppointment?patient=" + patient.getAccountId(), null, MonitoredAppointment.class,
                "MonitoredAppointment");
    }

    public interface IWPMonitoredAppointmentUpdateCallback {
        void didFinishUpdate(@Nullable IWPAppointment appointment);
    }
}
