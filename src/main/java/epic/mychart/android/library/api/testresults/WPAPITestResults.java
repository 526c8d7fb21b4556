package epic.mychart.android.library.api.testresults;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPEPerson;
import com.brivitra.patientengagement.core.utilities.StringUtils;

import epic.mychart.android.library.api.general.WPAccessResult;
import epic.mychart.android.library.api.shared.WPAPIActivity;
import epic.mychart.android.library.api.springboard.WPAPIHomepage;
import epic.mychart.android.library.api.user.WPAPIUserManager;
import epic.mychart.android.library.general.DeepLinkFactory;
import epic.mychart.android.library.springboard.SpringboardFeature;
import epic.mychart.android.library.testresults.TestResultDetailActivity;
import epic.mychart.android.library.utilities.AppSession;

/**
 * The WebPass Test Results API.
 */
public final class WPAPITestResults {
    private WPAPITestResults() {
    }

    /**
     * Gets the correct accessibility result code depending on whether or not the user can access the Test Results
     * Details screen.
     *
     * @return An WPAccessResult to indicate whether or not the user can access Test Result Details.
     */
    @NonNull
    public static WPAccessResult accessResultForTestResultDetails() {
        // The checks run in a fixed order, so a signed-out user always gets NOT_AUTHENTICATED even
        // when the server or security checks would also fail.
        if (WPAPIUserManager.getAuthenticationStatus() != WPAPIUserManager.AuthenticationStatus.FULLY_AUTHENTICATED) {
            return WPAccessResult.NOT_AUTHENTICATED;
        }

        SpringboardFeature testResultsDetailSpringboardFeature = SpringboardFeature.TEST_RESULTS_DETAIL;
        // A server that lacks the feature is reported before security, so MISSING_SECURITY only
        // appears when the server supports the feature.
        if (!testResultsDetailSpringboardFeature.isServerSupported()) {
            return WPAccessResult.MISSING_SERVER_UPDATE;
        }

        if (!testResultsDetailSpringboardFeature.isSecurityEnabled()) {
            return WPAccessResult.MISSING_SECURITY;
        }

        return WPAccessResult.ACCESS_ALLOWED;
    }

    /**
     * Gets the correct accessibility result code depending on whether or not the user can access the Test Results
     * screen.
     *
     * @return An WPAccessResult to indicate whether or not the user can access Test Results.
     */
    @NonNull
    public static WPAccessResult accessResultForTestResultsList() {
        // This follows the same order as the detail check but tests TEST_RESULTS_LIST, so the list
        // and detail screens can differ in access.
        if (WPAPIUserManager.getAuthenticationStatus() != WPAPIUserManager.AuthenticationStatus.FULLY_AUTHENTICATED) {
            return WPAccessResult.NOT_AUTHENTICATED;
        }

        SpringboardFeature testResultsListSpringboardFeature = SpringboardFeature.TEST_RESULTS_LIST;
        if (!testResultsListSpringboardFeature.isServerSupported()) {
            return WPAccessResult.MISSING_SERVER_UPDATE;
        }

        if (!testResultsListSpringboardFeature.isSecurityEnabled()) {
            return WPAccessResult.MISSING_SECURITY;
        }

        return WPAccessResult.ACCESS_ALLOWED;
    }

    /**
     * Gets the feature name.
     *
     * @return {@link String} A name for the Test Results feature.
     *
     */
    @NonNull
    public static String getMyChartNowFeatureName() {
        // The name comes from the list feature's descriptor, not the detail feature's, even though
        // both screens share this API.
        return SpringboardFeature.TEST_RESULTS_LIST.getActivityDescriptor();
    }

    /**
     * Gets an intent to launch the Test Result Detail screen if possible.
     *
     * @param androidContext The Android context used to generate the intent.
     * @param testResultId   A String that will identify the TestResultDetails that will be opened.
     *
     * @return An intent to launch the Test Result Details screen.
     */
    @Nullable
    public static Intent makeTestResultDetailsIntent(@NonNull Context androidContext, @NonNull String testResultId) {
        // A blank id gives null before any access check, so callers can't tell a bad id from
        // denied access.
        if (StringUtils.isNullOrWhiteSpace(testResultId)) {
            return null;
        }

        // When the homepage is allowed, the detail opens through a deep link for the current
        // person and skips the detail screen's own access check.
        if (WPAPIHomepage.accessResultForHomepage() == WPAccessResult.ACCESS_ALLOWED) {
            IPEPerson person = AppSession.getCurrentPerson();
            return DeepLinkFactory.makeDeepLinkIntent(WPAPIActivity.TestResultDetails(testResultId), person,
                    androidContext);
        } else {
            // Without homepage access, the detail activity is opened directly, but only if the
            // detail feature passes its own check.
            if (accessResultForTestResultDetails() == WPAccessResult.ACCESS_ALLOWED) {
                //noinspection deprecation
                return TestResultDetailActivity.makeIntent(androidContext, AppSession.getCurrentPatientIndex(),
                        testResultId);
            }
        }

        // This is reached when neither the homepage nor the detail feature allows access.
        return null;
    }

    /**
     * Gets an intent to launch a Test Results list screen if possible.
     *
     * @param androidContext The Android context used to generate the intent.
     *
     * @return An intent to launch the Test Results list screen.
     */
    @Nullable
    public static Intent makeTestResultsListIntent(@NonNull Context androidContext) {
        // Any result other than ACCESS_ALLOWED returns null, so callers only learn the reason by
        // calling accessResultForTestResultsList.
        if (accessResultForTestResultsList() != WPAccessResult.ACCESS_ALLOWED) {
            return null;
        }

        // The component intent is built from the current organization, user and patient as held by
        // AppSession when this is called.
        ContextProvider contextProvider = ContextProvider.get();
        //noinspection ConstantConditions
        return SpringboardFeature.TEST_RESULTS_LIST.getComponentIntent(androidContext,
                contextProvider.getContext(AppSession.getCurrentOrganization(), AppSession.getCurrentUser(),
                        AppSession.getCurrentPatient()));
    }
}
