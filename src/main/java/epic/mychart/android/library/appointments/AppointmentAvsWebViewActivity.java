/*
 * Shows after-visit summaries, visit details and clinical notes in a JavaScript web view. The
 * static factories build an intent whose MIME type carries the web mode and whose extras carry the
 * csn or reference and the organization. onIntentReceive reads these back, picks the title and
 * parameter list for the mode, and calls loadWebMode. A type that no branch matches leaves the
 * page unloaded, and updateTitle shows whichever title onIntentReceive chose.
 */
package epic.mychart.android.library.appointments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.brivitra.patientengagement.core.utilities.StringUtils;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customactivities.JavaScriptWebViewActivity;
import epic.mychart.android.library.sharedmodel.OrganizationInfo;
import epic.mychart.android.library.webapp.Parameter;

import java.util.ArrayList;
import java.util.List;

/**
 * A Web Activity for loading AVS
 */
public class AppointmentAvsWebViewActivity extends JavaScriptWebViewActivity {
    /**
     * Uses the title set in onIntentReceive, which is the after-visit summary string except in
     * dxrvisits mode.
     */
    @Override
    protected void updateTitle() {
        setTitle(title);
    }

    @Override
    protected void onIntentReceive(Intent intent) {
        formFactor = 1;
        title = getResources().getString(R.string.wp_after_visit_summary);
        loadingContainer = findViewById(R.id.Loading_Container);

        // Extras are read from getIntent() rather than the parameter. Every factory below adds at
        // least the organization, so an empty bundle means the activity was started some other
        // way, and that is treated as fatal.
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            throw new RuntimeException("AppointmentAvsWebViewActivity onIntentReceive did not receive any extras. This activity needs information to be passed in via intent extras - such as csn and org info.");
        }

        String appointmentCsn = extras.getString("epic.mychart.android.library.appointmentAVS$AppointmentCSN");
        organizationInfo = extras.getParcelable("epic.mychart.android.library.appointmentAVS$AppointmentORG");
        List<Parameter> parameters = new ArrayList<>();
        boolean hideTabs = extras.getBoolean("epic.mychart.android.library.appointmentAVS$AppointmentHIDETABS", false);

        // without a mode there is nothing to load
        String queryMode = intent.getType();
        // The factories set the type to one of avsvisitsummary, avsvisitdetails, admissionsavs,
        // dxrvisits, notes or admissionsnotes.
        if (StringUtils.isNullOrWhiteSpace(queryMode)) {
            return;
        }

        // The submode extra is set only by createAvsIntent with a non-blank inMode, but it is read
        // for every mode and goes first in the list. For example, inMode "x" with isVisitSummary
        // true gives mode avsvisitsummary with parameters submode=x, then csn.
        String subMode = extras.getString("AppointmentAvsWebViewActivity.submode", null);
        if (!StringUtils.isNullOrWhiteSpace(subMode)) {
            final String MODE_KEY = "submode";
            parameters.add(new Parameter(MODE_KEY, subMode));
        }

        if (TextUtils.equals(queryMode, "avsvisitsummary") ||
                TextUtils.equals(queryMode, "avsvisitdetails") ||
                TextUtils.equals(queryMode, "admissionsavs")) {
            parameters.add(new Parameter("csn", appointmentCsn));
            // The csn is the only page parameter besides any submode; the organization's external
            // flag and ID go to loadWebMode as separate arguments.
            loadWebMode(queryMode, parameters, true, organizationInfo.isExternalOrganization(), organizationInfo.getOrganizationId());
        } else if (TextUtils.equals(queryMode, "dxrvisits")) {
            // dxrvisits replaces the default title and sends the organization ID as dxoID along
            // with the reference from createVisitDetailsIntent. Unlike the other modes, it uses
            // the loadWebMode overload without the external flag or organization ID.
            title = getResources().getString(R.string.wp_visit_details);

            String refID = extras.getString("epic.mychart.android.library.appointmentAVS$AppointmentREF");
            parameters.add(new Parameter("dxoID", organizationInfo.getOrganizationId()));
            parameters.add(new Parameter("refID", refID));
            loadWebMode("dxrvisits", parameters, true);
        } else if (TextUtils.equals(queryMode, "notes") || TextUtils.equals(queryMode, "admissionsnotes")) {
            parameters.add(new Parameter("csn", appointmentCsn));

            // The extra defaults to false, so hidetabs=1 is sent only when
            // createNotesIntentWithTabs passed true.
            if (hideTabs) {
                final String HIDE_TABS_KEY = "hidetabs";
                parameters.add(new Parameter(HIDE_TABS_KEY, "1"));
            }

            loadWebMode(queryMode, parameters, true, organizationInfo.isExternalOrganization(), organizationInfo.getOrganizationId());
        }
    }

    public static Intent createAvsIntent(Context context, @NonNull String csn, @NonNull OrganizationInfo organizationInfo,
                                         boolean isAdmission, boolean isVisitSummary, String inMode) {
        Intent intent = new Intent(context, AppointmentAvsWebViewActivity.class);
        intent.putExtra("epic.mychart.android.library.appointmentAVS$AppointmentCSN", csn);
        intent.putExtra("epic.mychart.android.library.appointmentAVS$AppointmentORG", organizationInfo);

        // Admission wins over isVisitSummary: when isAdmission is true the mode is admissionsavs,
        // whatever isVisitSummary holds.
        if (isAdmission) {
            intent.setType("admissionsavs");
        } else {
            String queryMode = isVisitSummary ? "avsvisitsummary" : "avsvisitdetails";
            intent.setType(queryMode);
        }
        if (!StringUtils.isNullOrWhiteSpace(inMode)) {
            intent.putExtra("AppointmentAvsWebViewActivity.submode", inMode);
        }
        return intent;
    }

    public static Intent createVisitDetailsIntent(Context context, @NonNull String ref, @NonNull OrganizationInfo organizationInfo) {
        Intent intent = new Intent(context, AppointmentAvsWebViewActivity.class);
        intent.putExtra("epic.mychart.android.library.appointmentAVS$AppointmentREF", ref);
        intent.putExtra("epic.mychart.android.library.appointmentAVS$AppointmentORG", organizationInfo);

        intent.setType("dxrvisits");
        return intent;
    }

    public static Intent createNotesIntent(Context context, @NonNull String csn,
                                           @NonNull OrganizationInfo organizationInfo, boolean isAdmission) {
        Intent intent = new Intent(context, AppointmentAvsWebViewActivity.class);
        intent.putExtra("epic.mychart.android.library.appointmentAVS$AppointmentCSN", csn);
        intent.putExtra("epic.mychart.android.library.appointmentAVS$AppointmentORG", organizationInfo);

        if (isAdmission) {
            intent.setType("admissionsnotes");
        } else {
            intent.setType("notes");
        }

        return intent;
    }

    public static Intent createNotesIntentWithTabs(Context context, @NonNull String csn,
                                                   @NonNull OrganizationInfo organizationInfo,
                                                   boolean hideTabs, boolean isAdmission) {
        // Reusing createNotesIntent makes the type notes or admissionsnotes, the only modes in
        // which onIntentReceive reads the hide-tabs flag.
        Intent intent = createNotesIntent(context, csn, organizationInfo, isAdmission);
        intent.putExtra("epic.mychart.android.library.appointmentAVS$AppointmentHIDETABS", hideTabs);

        return intent;
    }
}
