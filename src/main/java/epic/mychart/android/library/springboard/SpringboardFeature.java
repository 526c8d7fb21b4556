package epic.mychart.android.library.springboard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.brivitra.patientengagement.core.session.PatientContext;

import epic.mychart.android.library.R;
import epic.mychart.android.library.messages.MessagesActivity;
import epic.mychart.android.library.telemedicine.JoinVideoVisitActivity;
import epic.mychart.android.library.utilities.AppSession;
import epic.mychart.android.library.webapp.WebModeActivity;

import java.util.Collections;
import java.util.Set;

/**
 * The library's features: the server feature each needs and the security point the patient's
 * account must allow.
 */
public enum SpringboardFeature {
    /**
     * Values are server feature, security point, name resource and web mode. Several constants
     * share them: both appointment details open "visitdetails", and the two scheduling constants
     * differ only in their security point.
     */
    ACCOUNT_SETTINGS("ACCOUNT_SETTINGS", "ACCOUNT_SETTINGS", R.string.wp_feature_account_settings, "accountsettings"),
    APPOINTMENTS_LIST("APPOINTMENTS", "APPOINTMENTS", R.string.wp_feature_appointments, "visitslist"),
    FAMILY_ACCESS("FAMILY_ACCESS", "FAMILY_ACCESS", R.string.wp_feature_family_access, "familyaccess"),
    FUTURE_APPOINTMENT("APPOINTMENTS", "APPOINTMENTS", R.string.wp_feature_appointments, "visitdetails"),
    PAST_APPOINTMENT("APPOINTMENTS", "APPOINTMENTS", R.string.wp_feature_appointments, "visitdetails"),
    GET_CUSTOMER_SERVICE("MESSAGING", "CUSTOMER_SERVICE", R.string.wp_feature_customer_service, "messagecompose"),
    GET_MEDICAL_ADVICE("MESSAGING", "MEDICAL_ADVICE", R.string.wp_feature_medical_advice, "messagecompose"),
    MESSAGES_LIST("MESSAGING", "MESSAGING", R.string.wp_feature_messages, "messages"),
    MEDICATIONS_LIST("MEDICATIONS", "MEDICATIONS", R.string.wp_feature_medications, "medications"),
    QUICKSCHEDULE("VIDEO_VISITS", "VIDEO_VISITS", R.string.wp_feature_video_visit, "ondemandvideo"),
    SCHEDULE_APPOINTMENT("SCHEDULING", "DIRECT_SCHEDULING", R.string.wp_feature_scheduling, "scheduling"),
    WEB_SCHEDULE_APPOINTMENT("SCHEDULING", "SCHEDULING", R.string.wp_feature_scheduling, "scheduling"),
    TEST_RESULTS_LIST("TEST_RESULTS", "TEST_RESULTS", R.string.wp_feature_test_results, "testresults"),
    TEST_RESULTS_DETAIL("TEST_RESULTS", "TEST_RESULTS", R.string.wp_feature_test_results, "testresult"),
    TRACK_MY_HEALTH("TRACK_MY_HEALTH", "TRACK_MY_HEALTH", R.string.wp_feature_track_my_health, "trackmyhealth"),
    BILLING_ACCOUNTS_LIST("BILLING", "BILLING", R.string.wp_feature_billing, "billing"),
    EVISIT("EVISIT", "EVISIT", R.string.wp_feature_evisit, "evisit"),
    ONMYWAY("ONMYWAY", "ONMYWAY", R.string.wp_feature_on_my_way, "onmyway");

    private final String serverFeature;
    private final String securityPoint;
    private final int nameResource;
    private final String webMode;

    SpringboardFeature(String serverFeature, String securityPoint, int nameResource, String webMode) {
        this.serverFeature = serverFeature;
        this.securityPoint = securityPoint;
        this.nameResource = nameResource;
        this.webMode = webMode;
    }

    /**
     * @return whether the organization's server offers the feature
     */
    public boolean isServerSupported() {
        return AppSession.isServerFeatureAvailable(serverFeature);
    }

    /**
     * @return whether the current patient's account allows the feature
     */
    public boolean isSecurityEnabled() {
        return AppSession.hasSecurityPoint(securityPoint);
    }

    /**
     * @return whether the feature can be used now: offered by the server and allowed
     */
    public boolean isFeatureEnabled() {
        // The server is checked first, so the security point is not looked up when the server
        // lacks the feature.
        return isServerSupported() && isSecurityEnabled();
    }

    /**
     * A one-element set; Collections.singleton gives one that cannot be changed.
     */
    public Set<String> getSecurityPointStrings() {
        return Collections.singleton(securityPoint);
    }

    /**
     * @return the feature's name as the user reads it
     */
    public String getName(Context context) {
        return context.getString(nameResource);
    }

    /**
     * @return the feature's name for other components, such as MEDICATIONS_LIST
     */
    public String getActivityDescriptor() {
        // The constant's own name, so renaming a constant changes what other components receive.
        return name();
    }

    /**
     * @return the screen that opens the feature: the messages screen for the message list, the
     * on-demand video visit for quick schedule, the portal's page for the feature's web mode
     * otherwise (see {@link #modifyIntent})
     */
    public Class<? extends Activity> getActivityClass() {
        // Whichever screen is chosen here, modifyIntent adds the web mode extras to its intent.
        if (this == QUICKSCHEDULE) {
            return JoinVideoVisitActivity.class;
        }
        return this == MESSAGES_LIST ? MessagesActivity.class : WebModeActivity.class;
    }

    /**
     * Adds what the screen of {@link #getActivityClass} needs to open this feature.
     */
    public void modifyIntent(Intent intent) {
        // Copies the extras of WebModeActivity's own intent, built with the application context
        // rather than the caller's.
        intent.putExtras(WebModeActivity.makeIntent(AppSession.getApplicationContext(), webMode, null));
    }

    /**
     * @return the intent that opens the feature for the context's patient
     */
    public Intent getComponentIntent(Context context, PatientContext patientContext) {
        Intent intent = new Intent(context, getActivityClass());
        modifyIntent(intent);
        return intent;
    }
}
