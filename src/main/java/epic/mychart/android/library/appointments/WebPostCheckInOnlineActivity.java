/*
 * Loads the post-check-in additional step for one appointment in a JavaScript web view.
 * createPostCheckInIntent packs the csn and organization into extras, and onIntentReceive unpacks
 * them and loads the ApptDetails mode. Reaching the end of the workflow only marks it complete; it
 * does not redirect.
 */
package epic.mychart.android.library.appointments;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.brivitra.patientengagement.core.utilities.StringUtils;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customactivities.JavaScriptWebViewActivity;
import epic.mychart.android.library.sharedmodel.OrganizationInfo;
import epic.mychart.android.library.webapp.Parameter;

import java.util.ArrayList;
import java.util.List;

/**
 * An activity that loads the webpass Post E-Check-In feature.
 *
 */
public class WebPostCheckInOnlineActivity extends JavaScriptWebViewActivity {
    /**
     * Returns null when the context is null or the csn is blank. A null orgInfo is still accepted
     * and is replaced with the default organization when the activity starts.
     */
    public static Intent createPostCheckInIntent(Context context, String appointmentCsn, OrganizationInfo orgInfo) {
        if (context != null && !StringUtils.isNullOrWhiteSpace(appointmentCsn)) {
            Intent createPostCheckInIntent = new Intent(context, WebPostCheckInOnlineActivity.class);
            createPostCheckInIntent.putExtra("epic.mychart.android.library.appointments.WebPostCheckInOnlineActivity#apptcsnkey", appointmentCsn);
            createPostCheckInIntent.putExtra("epic.mychart.android.library.appointments.WebPostCheckInOnlineActivity#apptorgkey", orgInfo);

            return createPostCheckInIntent;
        }

        return null;
    }

    @Override
    protected void updateTitle() {
        setTitle(title);
    }

    @Override
    protected void onWorkflowComplete(String url) {
        // Only records completion and does not call the parent's onWorkflowComplete, so whatever
        // the parent would do with the final URL is skipped.
        setWorkflowComplete(true);
    }

    @Override
    public void onBackPressed() {
        // Defers to the parent's back handling rather than the web-content check used by the
        // check-in activity.
        super.handleBackPress();
    }

    @Override
    protected void onIntentReceive(Intent intent) {
        formFactor = 0; //Fragment-based GUI form factor.
        title = getString(R.string.wp_futureappointment_additionalstep_title);
        loadingContainer = findViewById(R.id.Loading_Container);

        String apptCsn = intent.getStringExtra("epic.mychart.android.library.appointments.WebPostCheckInOnlineActivity#apptcsnkey");
        organizationInfo = intent.<OrganizationInfo>getParcelableExtra("epic.mychart.android.library.appointments.WebPostCheckInOnlineActivity#apptorgkey");
        if (organizationInfo == null) {
            organizationInfo = new OrganizationInfo(false);
        }

        // A blank csn shows the generic server error and finishes at once, rather than calling
        // handleLoadFailure as the check-in activity does.
        if (StringUtils.isNullOrWhiteSpace(apptCsn)) {
            //Nothing to load without a csn.
            Toast.makeText(this, R.string.wp_generic_servererror, Toast.LENGTH_SHORT).show();
            this.finish();
        } else {
            List<Parameter> parameters = new ArrayList<>();
            parameters.add(new Parameter("csn", apptCsn));
            loadWebMode("ApptDetails", parameters, true, organizationInfo.isExternalOrganization(), organizationInfo.getOrganizationId());
        }
    }
}
