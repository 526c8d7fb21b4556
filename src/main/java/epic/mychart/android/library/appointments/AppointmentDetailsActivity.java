package epic.mychart.android.library.appointments;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import epic.mychart.android.library.sharedmodel.OrganizationInfo;
import epic.mychart.android.library.springboard.SpringboardFeature;
import epic.mychart.android.library.webapp.MyChartWebManager;
import epic.mychart.android.library.webapp.WebModeActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * The details of one appointment, shown as the patient website's visit details page.
 */
public class AppointmentDetailsActivity extends WebModeActivity {

    /**
     * @return whether appointment details can be shown: the feature is offered and allowed and the
     * website can be shown
     */
    public static boolean canShowDetails() {
        // Both must hold: the details are a web page, so the feature alone is not enough without
        // the web app.
        return SpringboardFeature.FUTURE_APPOINTMENT.isFeatureEnabled() && MyChartWebManager.isWebAppAvailable();
    }

    /**
     * @param isCsnEncrypted   true when the csn is the encrypted form the website hands out
     * @param organization     the appointment's organization when it is external, or null
     * @param referenceId      the appointment's reference at that organization, or null
     * @param isNewAppointment true right after the appointment was booked
     * @return the intent, or null without a csn
     */
    @Nullable
    public static Intent makeIntent(Context context, String csn, boolean isCsnEncrypted, @Nullable OrganizationInfo organization,
                                    @Nullable String referenceId, boolean isNewAppointment) {
        // Without a csn there is no page to open, so callers must handle a null intent.
        if (csn == null) {
            return null;
        }
        Map<String, String> parameters = new HashMap<>();
        parameters.put("csn", csn);
        if (isCsnEncrypted) {
            // The flag is sent only when true; its absence means a plain csn.
            parameters.put("IsEncrypted", "1");
        }
        // Only an external organization adds xorgid; a null or internal one sends nothing.
        if (organization != null && organization.isExternalOrganization()) {
            parameters.put("xorgid", organization.getOrganizationId());
        }
        if (referenceId != null) {
            parameters.put("refID", referenceId);
        }
        if (isNewAppointment) {
            parameters.put("newappt", "1");
        }
        // A map holds the parameters, so each key is sent at most once with the "visitdetails"
        // page.
        return makeIntent(context, AppointmentDetailsActivity.class, "visitdetails", parameters);
    }
}
