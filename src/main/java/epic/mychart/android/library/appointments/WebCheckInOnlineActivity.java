/*
 * Runs the E-Check-In web workflow for one appointment. It can be started from createCheckInIntent
 * with the csn, organization and flags as extras, from createGeofenceCheckInIntent with a csn and
 * patient index, or from an intent carrying a queryparameters list. onIntentReceive turns each of
 * these into a csn, an encryption flag, an organization and a title, then loads the Echeckin mode.
 * getPatientIndex, the two workflow scripts and the lifecycle hooks then steer the patient, the
 * end of the workflow, back navigation and the refreshes that follow.
 */
package epic.mychart.android.library.appointments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.brivitra.patientengagement.core.utilities.StringUtils;

import epic.mychart.android.library.R;
import epic.mychart.android.library.alerts.AlertManager;
import epic.mychart.android.library.customactivities.JavaScriptWebViewActivity;
import epic.mychart.android.library.general.AppTitles;
import epic.mychart.android.library.location.ArrivalReminderManager;
import epic.mychart.android.library.sharedmodel.OrganizationInfo;
import epic.mychart.android.library.utilities.AppSession;
import epic.mychart.android.library.webapp.Parameter;

import java.util.ArrayList;
import java.util.List;

/**
 * An activity that loads the webpass E-Check-In feature.
 *
 */
public class WebCheckInOnlineActivity extends JavaScriptWebViewActivity {
    /**
     * isEncrypted must be non-null because the if below unboxes it. isInpatient and isEVisit are
     * stored under the keys isInpateint and isEVisit, which onIntentReceive reads back.
     */
    public static Intent createCheckInIntent(Context context, String csn, OrganizationInfo orgInfo, Boolean isInpatient, Boolean isEncrypted, Boolean isEVisit) {
        Intent intent = new Intent(context, WebCheckInOnlineActivity.class);
        intent.putExtra("epic.mychart.android.library.appointments.WebCheckInOnlineActivity#apptcsnkey", csn);
        intent.putExtra("epic.mychart.android.library.appointments.WebCheckInOnlineActivity#apptorgkey", orgInfo);
        intent.putExtra("isInpateint", isInpatient);
        intent.putExtra("isEVisit", isEVisit);
        // Only add extra if isEncrypted is true, since its presence is what marks the csn as encrypted
        if (isEncrypted) {
            intent.putExtra("IsEncrypted", "1");
        }
        return intent;
    }

    @Override
    protected void updateTitle() {
        setTitle(title);
    }

    @Override
    protected void onWorkflowComplete(String url) {
        // For example, a final URL with ?isEVisit=1&csn=123 opens visit details for csn 123 and
        // closes this screen, while isEVisit=0 or no isEVisit at all takes the parent path.
        Uri uri = Uri.parse(url);
        String isEvisit = uri.getQueryParameter("isEVisit");

        //Conditional cases are necessary to prevent the code from accessing a null string using .equals.
        if (isEvisit != null && isEvisit.equals("1")) {
            //Begin a visit details activity
            startActivity(VisitDetailsIntentFactory.makeIntent(this, uri.getQueryParameter("csn"), true, null, null, false));

            //Close this Activity, and allow the user to more fully engage with the Visit Details Activity.
            setWorkflowComplete(true);
            closeActivity();
        } else {
            //If the end point of the web workflow is not an E-visit, do the super handler.
            setWorkflowComplete(true);
            super.onWorkflowComplete(url);
        }
    }

    @Override
    public void onBackPressed() {

        //if the web contents have not been changed yet finish the activity
        //otherwise navigate back within the web view once
        if (!webContentChanged) {
            this.finish();
        } else if (!backPressHandled.getAndSet(true)) {
            backPressed = true;
            navigateBackInWebView();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Alerts are refreshed for the patient from getPatientIndex, so a geofence launch
        // refreshes the patient named in its extra rather than the current one.
        AlertManager.getInstance().refreshAlerts(this, AppSession.getPatient(getPatientIndex()));
        // Refresh the future appointments list, so it doesn't need a manual refresh when entering/exiting the check in activity.
        Intent refreshIntent = new Intent("epic.mychart.android.library.AppointmentListFragment.Broadcast_Refresh_Future_Appointments");
        LocalBroadcastManager.getInstance(this).sendBroadcast(refreshIntent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only a pause that is finishing clears the arrival reminder's in-progress flag, so moving
        // to the background mid check-in leaves it set.
        if (this.isFinishing()) {
            ArrivalReminderManager.setCheckInInProgress(false);
        }
    }

    @Override
    protected int getPatientIndex() {
        int patientId;
        // Geofence launches carry their own patient index, which falls back to the current patient
        // when the extra is absent; all other launches use the parent's index.
        if (getIntent() != null && getIntent().getBooleanExtra("geofence#arrivalkey", false)) {
            patientId = getIntent().getIntExtra("geofence#patientIndexKey", AppSession.getCurrentPatientIndex());
        } else {
            patientId = super.getPatientIndex();
        }
        return patientId;
    }

    @Override
    protected String getCancelWorkflowJavascript() {
        // Evaluates to 1 when the page's jQuery finds a visible cancelworkflow button whose
        // display is not none. It evaluates to 0 otherwise, or if the script throws, for example
        // when $ is undefined.
        return "(function(){try{var n=0;$('.button.cancelworkflow').filter(':visible').each(function(){if($(this).css('display')!=='none'){n=1;return;}});return n;}catch(err){return 0;}})()";
    }

    @Override
    protected String getWorkflowCompleteJavascript() {
        // Appends an alternative so the page also counts as complete when any element has the
        // echeckincomplete class; the count is truthy once it reaches 1.
        return super.getWorkflowCompleteJavascript() + "||document.getElementsByClassName('echeckincomplete').length";
    }

    public static Intent createGeofenceCheckInIntent(Context context, String csn,
                                                     int patientIndex){

        // Returns null for a null context or a blank csn. The intent carries no organization, so
        // onIntentReceive falls back to the default organization.
        if(context != null && !StringUtils.isNullOrWhiteSpace(csn)){
            Intent intent = new Intent(context, WebCheckInOnlineActivity.class);
            intent.putExtra("epic.mychart.android.library.appointments.WebCheckInOnlineActivity#apptcsnkey", csn);
            intent.putExtra("geofence#patientIndexKey", patientIndex);
            intent.putExtra("geofence#arrivalkey", true);

            return intent;
        }

        return null;
    }

    @Override
    protected void onIntentReceive(Intent intent) {
        OrganizationInfo orgInfo = null;
        Boolean isCsnEncrypted = false, isEVisit = false, isInpatient = false, isGeofenceNotificationClick = false;
        String apptCsn = null;

        //treat the different start cases
        if (intent != null && intent.hasExtra("queryparameters")) {
            // The csn, isCsnEncrypted and h2g_org_id entries are matched case-insensitively, other
            // names are ignored, and a later entry of the same name replaces an earlier one.
            ArrayList<Parameter> params = intent.<Parameter>getParcelableArrayListExtra("queryparameters");
            String isCsnEncryptedValue = null;

            for (Parameter param : params) {
                if (param.getName().equalsIgnoreCase("csn")) {
                    apptCsn = param.getValue();
                    // A csn from this list counts as encrypted by default. For example, csn=abc
                    // alone gives true, while csn=abc with isCsnEncrypted=false gives false
                    // through Boolean.valueOf.
                    isCsnEncrypted = true;
                }
                if (param.getName().equalsIgnoreCase("isCsnEncrypted")) {
                    isCsnEncryptedValue = param.getValue();
                }
                if (param.getName().equalsIgnoreCase("h2g_org_id")) {
                    orgInfo = new OrganizationInfo(param.getValue(), null, true);
                }
            }
            // an explicit encryption flag overrides the default for a given csn
            if (isCsnEncryptedValue != null) {
                isCsnEncrypted = Boolean.valueOf(isCsnEncryptedValue);
            }
        } else if (intent != null) {
            isEVisit = intent.getBooleanExtra("isEVisit", false);
            isInpatient = intent.getBooleanExtra("isInpateint", false);
            apptCsn = intent.getStringExtra("epic.mychart.android.library.appointments.WebCheckInOnlineActivity#apptcsnkey");
            orgInfo = intent.getParcelableExtra("epic.mychart.android.library.appointments.WebCheckInOnlineActivity#apptorgkey");
            isGeofenceNotificationClick = intent.getBooleanExtra("geofence#arrivalkey", false);
            // Only the presence of IsEncrypted matters, which matches createCheckInIntent adding
            // it only when its flag is true.
            isCsnEncrypted = intent.hasExtra("IsEncrypted");
        }

        formFactor = 2; //Full screen GUI form factor
        // E-visit takes precedence over inpatient when both are set. The queryparameters path
        // leaves both false, so it gets the plain E-Check-In title.
        if (isEVisit) {
            title = AppTitles.getLocalizedString(this, AppTitles.LocalizedStringKey.EVisitTitle);
        } else if (isInpatient) {
            title = AppTitles.getLocalizedString(this, AppTitles.LocalizedStringKey.ECheckInForInpatient);
        } else {
            title = AppTitles.getLocalizedString(this, AppTitles.LocalizedStringKey.ECheckIn);
        }
        loadingContainer = findViewById(R.id.Loading_Container);

        //If we don't get an org ID, fall back to a default organization.
        if (orgInfo == null) {
            organizationInfo = new OrganizationInfo(false);
        } else {
            organizationInfo = orgInfo;
        }

        // A blank csn from any launch path loads nothing and goes to handleLoadFailure.
        if (StringUtils.isNullOrWhiteSpace(apptCsn)) {
            handleLoadFailure();
        } else {
            List<Parameter> parameters = new ArrayList<>();
            parameters.add(new Parameter("csn", apptCsn));
            if (isCsnEncrypted) {
                parameters.add(new Parameter("IsEncrypted", "1"));
            }
            //Begin E-CI workflow with the csn, and patient ID information
            if (!isGeofenceNotificationClick) {
                loadWebMode("Echeckin", parameters, true, organizationInfo.isExternalOrganization(), organizationInfo.getOrganizationId());
            } else {
                // The geofence path sets the session patient from the extra and loads by patient
                // index, so the default organization chosen above is not passed.
                int patientIndex = intent.getIntExtra("geofence#patientIndexKey", AppSession.getCurrentPatientIndex());
                setPatient(AppSession.getPatient(patientIndex));
                loadWebMode("Echeckin", parameters, true, patientIndex);
            }
        }
    }

    @Override
    protected boolean isWorkflow() {
        // Returns true unconditionally, so the parent class handles every launch of this activity
        // as a workflow.
        return true;
    }
}
