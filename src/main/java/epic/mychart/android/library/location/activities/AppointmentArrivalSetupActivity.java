/*
 * Builds the launch intent for the arrival reminder setup screen, reads its extras back, and acts
 * on the user's answer. createIntent returns null unless appointment monitoring access is one of
 * three allowed results; the intent always carries the user context and carries the appointment
 * and patient index only when given. readExtras copies these into fields, createFragment picks the
 * map or setup fragment by feature flag, and onArrivalResponse uses the stored appointment and
 * index to save the reminder or, on decline, store null and show a toast.
 */
package epic.mychart.android.library.location.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.core.utilities.ToastUtil;

import epic.mychart.android.library.R;
import epic.mychart.android.library.api.general.WPAccessResult;
import epic.mychart.android.library.api.geolocation.WPAPIAppointmentLocationManager;
import epic.mychart.android.library.appointments.Models.Appointment;
import epic.mychart.android.library.location.ArrivalReminderManager;
import epic.mychart.android.library.location.fragments.ArrivalMapFragment;
import epic.mychart.android.library.location.fragments.ArrivalSetupFragment;
import epic.mychart.android.library.location.interfaces.ArrivalSetupView;
import epic.mychart.android.library.utilities.FeatureFlags;

/**
 * Presents an activity for handling the arrival reminder process
 */
public class AppointmentArrivalSetupActivity extends AppointmentArrivalActivity implements ArrivalSetupView {

    /**
     * Passes no appointment and -1, so neither optional extra is written; a screen opened this way
     * keeps appointment null, and onArrivalResponse returns without doing anything.
     */
    public static Intent createIntent(Context context, UserContext userContext){
        return createIntent(context, userContext, null, -1);
    }

    /**
     * Creates the intent to launch an activity of this type.
     */
    public static Intent createIntent(Context context, UserContext userContext, Appointment appointment, int patientIndex) {

        // Without access to appointment monitoring the page is not shown at all
        WPAccessResult accessResult = WPAPIAppointmentLocationManager.accessResultForAppointmentMonitoring(context);
        // Three results let the intent through: allowed, feature setting disabled and missing app
        // permission. Any other result yields null, so callers must check before starting the
        // activity.
        if (accessResult != WPAccessResult.ACCESS_ALLOWED &&
                accessResult != WPAccessResult.FEATURE_SETTING_DISABLED &&
                accessResult != WPAccessResult.MISSING_APP_PERMISSION) {
            return null;
        }

        Intent intent = new Intent(context, AppointmentArrivalSetupActivity.class);

        intent.putExtra("userContext", (Parcelable) userContext);
        if (appointment != null) {
            intent.putExtra("eligibleAppointment", (Parcelable) appointment);
        }
        // -1 is the "no index" marker, matching the default readExtras uses when reading it back.
        if (patientIndex > -1) {
            intent.putExtra("eligibleAppointmentPatientIndex", patientIndex);
        }
        return intent;

    }

    private UserContext userContext;
    private Appointment appointment;
    /**
     * Stays 0 when the intent has no index extra, because readExtras only assigns values above -1.
     */
    private int patientIndex;

    @Override
    public Fragment createFragment() {
        if(FeatureFlags.isArrivalMapEnabled()){
            return ArrivalMapFragment.newInstance(userContext);

        }else{
            return ArrivalSetupFragment.newInstance(userContext);
        }
    }

    @Override
    public UserContext getUserContext() {
        return userContext;
    }

    @Override
    public void skipSetup() {
        // Skipping goes down the same path as declining, so it also stores a null reminder and
        // shows the decline toast.
        onArrivalResponse(false);
    }

    @Override
    public void readExtras(Intent intent) {
        userContext = intent.getParcelableExtra("userContext");
        final Appointment existingReminderAppt = intent.getParcelableExtra("eligibleAppointment");
        if(existingReminderAppt != null){
            appointment = existingReminderAppt;
        }
        final int existingReminderAptPatientIndex = intent.getIntExtra("eligibleAppointmentPatientIndex", -1);
        if(existingReminderAptPatientIndex > -1){
            patientIndex = existingReminderAptPatientIndex;
        }
    }

    @Override
    public void onArrivalResponse(boolean isApproved) {
        // Without an appointment neither approval nor decline has any effect, not even the toast.
        if(appointment == null){
            return;
        }
        if (isApproved) {
            ArrivalReminderManager.saveReminder(getApplicationContext(), appointment, patientIndex);
        } else {
            ArrivalReminderManager.storeReminder(this, null);
            ToastUtil.makeText(this, R.string.wp_appointment_arrival_decline_reminder, Toast.LENGTH_LONG).show();
        }
    }

}
