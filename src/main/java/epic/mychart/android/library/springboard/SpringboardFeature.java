package epic.mychart.android.library.springboard;

import android.content.Context;

import epic.mychart.android.library.R;
import epic.mychart.android.library.utilities.AppSession;

import java.util.Collections;
import java.util.Set;

/**
 * The library's features: the server feature each needs and the security point the patient's
 * account must allow.
 */
public enum SpringboardFeature {
    ACCOUNT_SETTINGS("ACCOUNT_SETTINGS", "ACCOUNT_SETTINGS", R.string.wp_feature_account_settings),
    APPOINTMENTS_LIST("APPOINTMENTS", "APPOINTMENTS", R.string.wp_feature_appointments),
    FAMILY_ACCESS("FAMILY_ACCESS", "FAMILY_ACCESS", R.string.wp_feature_family_access),
    FUTURE_APPOINTMENT("APPOINTMENTS", "APPOINTMENTS", R.string.wp_feature_appointments),
    PAST_APPOINTMENT("APPOINTMENTS", "APPOINTMENTS", R.string.wp_feature_appointments),
    GET_CUSTOMER_SERVICE("MESSAGING", "CUSTOMER_SERVICE", R.string.wp_feature_customer_service),
    GET_MEDICAL_ADVICE("MESSAGING", "MEDICAL_ADVICE", R.string.wp_feature_medical_advice),
    MESSAGES_LIST("MESSAGING", "MESSAGING", R.string.wp_feature_messages),
    MEDICATIONS_LIST("MEDICATIONS", "MEDICATIONS", R.string.wp_feature_medications),
    QUICKSCHEDULE("VIDEO_VISITS", "VIDEO_VISITS", R.string.wp_feature_video_visit),
    SCHEDULE_APPOINTMENT("SCHEDULING", "DIRECT_SCHEDULING", R.string.wp_feature_scheduling),
    WEB_SCHEDULE_APPOINTMENT("SCHEDULING", "SCHEDULING", R.string.wp_feature_scheduling),
    TEST_RESULTS_LIST("TEST_RESULTS", "TEST_RESULTS", R.string.wp_feature_test_results),
    TEST_RESULTS_DETAIL("TEST_RESULTS", "TEST_RESULTS", R.string.wp_feature_test_results),
    TRACK_MY_HEALTH("TRACK_MY_HEALTH", "TRACK_MY_HEALTH", R.string.wp_feature_track_my_health),
    BILLING_ACCOUNTS_LIST("BILLING", "BILLING", R.string.wp_feature_billing),
    EVISIT("EVISIT", "EVISIT", R.string.wp_feature_evisit),
    ONMYWAY("ONMYWAY", "ONMYWAY", R.string.wp_feature_on_my_way);

    private final String serverFeature;
    private final String securityPoint;
    private final int nameResource;

    SpringboardFeature(String serverFeature, String securityPoint, int nameResource) {
        this.serverFeature = serverFeature;
        this.securityPoint = securityPoint;
        this.nameResource = nameResource;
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
        return isServerSupported() && isSecurityEnabled();
    }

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
        return name();
    }
}
