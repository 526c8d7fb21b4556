package epic.mychart.android.library.utilities;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPEOrganization;
import com.brivitra.patientengagement.core.session.IPEPerson;

import epic.mychart.android.library.R;
import epic.mychart.android.library.general.AuthenticateResponse;
import epic.mychart.android.library.general.Organization;
import epic.mychart.android.library.general.PatientAccess;
import epic.mychart.android.library.general.TermsConditionsAction;
import epic.mychart.android.library.general.User;
import epic.mychart.android.library.medications.Medication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The signed-in session: the account, its organization, the patients it may view and which of
 * them is viewed now. Empty before sign-in and after sign-out.
 */
public final class AppSession {
    /**
     * All state is static and shared by the whole process. Only the writers that change several
     * fields together are synchronized.
     */
    private static Context applicationContext;
    private static String sessionToken;
    private static String username;
    private static User user;
    private static Organization organization;
    private static List<PatientAccess> patients = Collections.emptyList();
    private static int currentPatientIndex;
    private static Set<AuthenticateResponse.Capability> capabilities = EnumSet.noneOf(AuthenticateResponse.Capability.class);
    private static TermsConditionsAction termsConditionsAction = TermsConditionsAction.NONE;

    private AppSession() {
    }

    public static void setApplicationContext(Context context) {
        // Keeps the application context rather than an activity. It must be set before any colour
        // getter is called.
        applicationContext = context.getApplicationContext();
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }

    /**
     * Starts the session from an accepted sign-in: the person's own record first, then the
     * proxy subjects, each with its index in that list.
     */
    public static synchronized void startSession(AuthenticateResponse response) {
        // The own record goes in first, so index 0 is always that record; getDefaultModeId relies
        // on this.
        List<PatientAccess> list = new ArrayList<>();
        list.add(new PatientAccess(response));
        list.addAll(response.getProxies());
        for (int index = 0; index < list.size(); index++) {
            list.get(index).setPatientIndex(index);
        }
        sessionToken = response.getToken();
        user = response.getUser();
        organization = response.getOrganization();
        capabilities = response.getCapabilities();
        termsConditionsAction = response.getTermsConditionsAction();
        // Read-only for callers. Set after the other fields and before the index and
        // ContextProvider are updated.
        patients = Collections.unmodifiableList(list);
        currentPatientIndex = 0;
        // Runs after patients and the index are set, because getCurrentPatient reads both.
        ContextProvider.get().setContext(organization, user, getCurrentPatient());
        ContextProvider.get().setPersonList(patients);
    }

    /**
     * Ends the session; the organization stays known.
     */
    public static synchronized void clear() {
        // The organization and the application context are kept.
        sessionToken = null;
        username = null;
        user = null;
        patients = Collections.emptyList();
        currentPatientIndex = 0;
        capabilities = EnumSet.noneOf(AuthenticateResponse.Capability.class);
        termsConditionsAction = TermsConditionsAction.NONE;
        // Cached readings are dropped, so the next account never sees them.
        flowsheetRows.clear();
        ContextProvider.get().setContext(organization, null, null);
        ContextProvider.get().setPersonList(patients);
    }

    @Nullable
    public static String getSessionToken() {
        return sessionToken;
    }

    /**
     * @return the id of the signed-in session's organization, or null when signed out
     */
    @Nullable
    public static String getEnvironmentId() {
        // Null while signed out even though the organization is kept.
        return user == null || organization == null ? null : organization.getId();
    }

    /**
     * @return the id of the signed-in session (its token), or null when signed out
     */
    @Nullable
    public static String getSessionId() {
        // The same value as getSessionToken.
        return sessionToken;
    }

    @Nullable
    public static User getCurrentUser() {
        return user;
    }

    @Nullable
    public static IPEOrganization getCurrentOrganization() {
        return organization;
    }

    @Nullable
    public static IPEOrganization getOrganization() {
        return getCurrentOrganization();
    }

    /**
     * Keeps the name the user signed in with.
     */
    public static void setUsername(String name) {
        username = name;
    }

    /**
     * @return the name the user signed in with, or null when signed out
     */
    @Nullable
    public static String getUsername() {
        // The name can be set before sign-in but is returned only while a user is signed in.
        return user == null ? null : username;
    }

    /**
     * @return the signed-in account
     */
    @Nullable
    public static User getCurrentAccount() {
        return user;
    }

    /**
     * @return the name of the user whose passcode or fingerprint sign-in is set on this device
     */
    @Nullable
    public static String getSecondaryLoginName() {
        return OrgPreferences.getSecondaryLoginName();
    }

    /**
     * @return the patients the user may view, the user's own record first; empty when signed out
     */
    public static List<PatientAccess> getPatients() {
        return patients;
    }

    /**
     * @return what the signed-in account had to accept at sign-in; NONE when signed out
     */
    public static TermsConditionsAction getTermsConditionsAction() {
        return termsConditionsAction;
    }

    public static int getCurrentPatientIndex() {
        return currentPatientIndex;
    }

    @Nullable
    public static PatientAccess getCurrentPatient() {
        // Null when signed out, because the list is then empty.
        return currentPatientIndex < patients.size() ? patients.get(currentPatientIndex) : null;
    }

    /**
     * @return the session's patient at the index, or null for an index outside the list
     */
    @Nullable
    public static PatientAccess getPatient(int index) {
        // Reads the field once, so a list swapped in by startSession or clear cannot change
        // between the check and the get.
        List<PatientAccess> list = patients;
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }

    /**
     * @return whether the session spans several organizations; a session here is signed in to one
     * organization's server
     */
    public static boolean isMultiOrganization() {
        return false;
    }

    @Nullable
    public static PatientAccess getPatient() {
        return getCurrentPatient();
    }

    @Nullable
    public static IPEPerson getCurrentPerson() {
        return getCurrentPatient();
    }

    @Nullable
    public static IPEPerson getPerson() {
        return getCurrentPerson();
    }

    /**
     * Views another of the session's patients; an index outside the list changes nothing.
     */
    public static synchronized void setCurrentPatientIndex(Context context, int index) {
        if (index < 0 || index >= patients.size()) {
            return;
        }
        currentPatientIndex = index;
        ContextProvider.get().setContext(organization, user, getCurrentPatient());
    }

    /**
     * @return the background colour of the library's screens
     */
    public static int getBackgroundColor() {
        return ContextCompat.getColor(applicationContext, R.color.wp_White);
    }

    /**
     * @return the colour of the controls drawn on the library's screens
     */
    public static int getForegroundColor() {
        // Controls use the text colour.
        return getTextColor();
    }

    /**
     * @return the text colour of the library's screens
     */
    public static int getTextColor() {
        return ContextCompat.getColor(applicationContext, R.color.wp_Black);
    }

    public static boolean hasCapability(AuthenticateResponse.Capability capability) {
        return capabilities.contains(capability);
    }

    /**
     * @return whether the current patient's account allows the security point
     */
    public static boolean hasSecurityPoint(String securityPoint) {
        PatientAccess patient = getCurrentPatient();
        return patient != null && patient.hasSecurityPoint(securityPoint);
    }

    /**
     * @param feature a server feature name, such as APPOINTMENTS
     * @return whether the organization's server offers it
     */
    public static boolean isServerFeatureAvailable(String feature) {
        return organization != null && organization.hasServerFeature(feature);
    }

    /**
     * @return the headers every request of the session carries: its token, when signed in
     */
    public static Map<String, String> getRequestHeaders() {
        Map<String, String> headers = new HashMap<>();
        // Signed-out requests carry no session header.
        if (sessionToken != null) {
            headers.put(ServiceTask.SESSION_HEADER, sessionToken);
        }
        return headers;
    }

    /**
     * Keyed by flowsheet id, then by row id. It is a plain HashMap with no synchronization.
     */
    private static final java.util.Map<String, java.util.HashMap<String, epic.mychart.android.library.trackmyhealth.FlowsheetRowWithReadings>> flowsheetRows = new java.util.HashMap<>();

    /**
     * @return the rows with their readings last loaded for the flowsheet, by row id (empty when none are)
     */
    public static java.util.HashMap<String, epic.mychart.android.library.trackmyhealth.FlowsheetRowWithReadings> getFlowsheetRows(String flowsheetId) {
        java.util.HashMap<String, epic.mychart.android.library.trackmyhealth.FlowsheetRowWithReadings> rows = flowsheetRows.get(flowsheetId);
        // The empty map is not stored, so putting into it caches nothing; use setFlowsheetRows.
        return rows == null ? new java.util.HashMap<>() : rows;
    }

    public static void setFlowsheetRows(String flowsheetId, java.util.HashMap<String, epic.mychart.android.library.trackmyhealth.FlowsheetRowWithReadings> rows) {
        // Stores the caller's map itself, so the caller's later changes show here.
        flowsheetRows.put(flowsheetId, rows);
    }

    /**
     * @return whether the patient's account allows the security point; false for no patient
     */
    public static boolean hasSecurityPointForPatient(String securityPoint, @Nullable PatientAccess patient) {
        return patient != null && patient.hasSecurityPoint(securityPoint);
    }

    /**
     * @return whether the session's patient at the index has at least one of the security points
     */
    public static boolean hasAnySecurityPoint(Set<String> securityPoints, int patientIndex) {
        for (String securityPoint : securityPoints) {
            // For an index outside the list every check is false, so the result is false.
            if (hasSecurityPointForPatient(securityPoint, getPatient(patientIndex))) {
                return true;
            }
        }
        return false;
    }

    /**
     * @return whether the session's patient at the index has every one of the security points
     */
    public static boolean hasSecurityPoints(Set<String> securityPoints, int patientIndex) {
        for (String securityPoint : securityPoints) {
            if (!hasSecurityPointForPatient(securityPoint, getPatient(patientIndex))) {
                return false;
            }
        }
        // An empty set gives true only for an index inside the list: with two patients, index 5
        // gives false.
        return getPatient(patientIndex) != null;
    }

    public static boolean isFeatureAvailable(AuthenticateResponse.Feature feature) {
        // The feature is looked up by its constant name.
        return isServerFeatureAvailable(feature.name());
    }

    /**
     * @return false: the service task keeps no cache of answers
     */
    public static boolean isCachingEnabled() {
        return false;
    }

    public static boolean isBillingCacheDisabled() {
        // Always true while isCachingEnabled returns false.
        return !isCachingEnabled();
    }

    /**
     * @return the cache time of answers, -1 for none
     */
    public static int getCacheTimeout() {
        return -1;
    }

    /**
     * @return the patient's medications the session has loaded; the library shows medications in
     * the portal's web mode and loads none itself
     */
    public static List<Medication> getMedicationList() {
        return Collections.emptyList();
    }

    /**
     * @return whether pages have no default patient: the user is only a proxy, with no record of
     * their own
     */
    public static boolean isDefaultModeDisabled() {
        // Also true when signed out.
        return user == null || user.isProxyOnly();
    }

    /**
     * @return the index of the default patient, the user's own record (first in the list)
     */
    public static int getDefaultModeId() {
        // Matches startSession, which puts the user's own record at index 0.
        return 0;
    }

    public static int getThemeColor() {
        return ContextCompat.getColor(applicationContext, R.color.wp_theme_color);
    }

    public static int getSubtitleColor() {
        return ContextCompat.getColor(applicationContext, R.color.wp_subtitle_color);
    }

    public static int getIconColor() {
        // The same colour as getThemeColor.
        return ContextCompat.getColor(applicationContext, R.color.wp_theme_color);
    }
}
