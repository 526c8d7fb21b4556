package epic.mychart.android.library.webapp;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.brivitra.patientengagement.core.mychartweb.CookieWhiteListManager;
import com.brivitra.patientengagement.core.mychartweb.GetMyChartUrlResponse;
import com.brivitra.patientengagement.core.mychartweb.MyChartWebArgs;
import com.brivitra.patientengagement.core.mychartweb.WebSessionManager;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.core.utilities.StringUtils;

import epic.mychart.android.library.customobjects.ErrorInfo;
import epic.mychart.android.library.general.PatientAccess;
import epic.mychart.android.library.general.User;
import epic.mychart.android.library.utilities.AppSession;
import epic.mychart.android.library.utilities.CodingUtil;
import epic.mychart.android.library.utilities.ServiceTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * What the web screens share: the extra HTTP headers sent with every page they load, the cookie
 * allow-list, whether the organization's patient website can be shown in the app, and custom URLs
 * of its web modes for the app's own web views.
 */
public final class MyChartWebManager {
    /**
     * The organization server feature for pages made for the app's web views.
     */
    public static final String MOBILE_OPTIMIZED_FEATURE = "MOBILE_OPTIMIZED_WEB";

    /**
     * Headers the web view or the library sets itself; the app may not replace them.
     */
    private static final Set<String> RESERVED_HEADERS = new HashSet<>(Arrays.asList(
            "host", "cookie", "content-length", "content-type", "authorization", "x-session-token"));

    /**
     * Keeps the order in which headers were first set; replacing a value keeps its place. The
     * class lock of the synchronized methods guards it.
     */
    private static final Map<String, String> headers = new LinkedHashMap<>();

    private MyChartWebManager() {
    }

    // region Headers

    /**
     * Sends the header with every page the web screens load.
     *
     * @return false, and nothing changes, for a blank field or value or a reserved header
     */
    public static synchronized boolean setHttpHeaderField(String field, String value) {
        if (!isHttpHeaderFieldAllowed(field) || StringUtils.isNullOrWhiteSpace(value)) {
            return false;
        }
        // The name is stored as given, untrimmed and with its case, so removeHttpHeaderField needs
        // the same spelling. "X-A" and "x-a" are two separate entries.
        headers.put(field, value);
        return true;
    }

    /**
     * @return a copy of the headers sent with every page
     */
    public static synchronized Map<String, String> getAllHttpHeaderFields() {
        // A copy, so callers can change it without touching the shared map.
        return new LinkedHashMap<>(headers);
    }

    /**
     * @return whether the app may set the header: a non-blank name that the web view or the library
     * does not set itself
     */
    public static boolean isHttpHeaderFieldAllowed(String field) {
        // The name is trimmed and lower-cased before the check, using Locale.US so no
        // locale-specific letters appear: " Cookie " is refused.
        return !StringUtils.isNullOrWhiteSpace(field) && !RESERVED_HEADERS.contains(field.trim().toLowerCase(Locale.US));
    }

    public static synchronized void removeHttpHeaderField(String field) {
        headers.remove(field);
    }

    public static synchronized void removeAllHttpHeaderFields() {
        headers.clear();
    }

    // endregion

    // region Cookie allow-list

    /**
     * Lets pages of the domain set cookies in the web screens, and load inside them.
     */
    public static void addCookieToAllowList(String domain) {
        if (!StringUtils.isNullOrWhiteSpace(domain)) {
            // Trimmed, so removeCookieFromAllowList, which trims too, matches the same domain.
            CookieWhiteListManager.getInstance().addCookieToWhiteList(domain.trim());
        }
    }

    public static void removeCookieFromAllowList(String domain) {
        CookieWhiteListManager.getInstance().removeCookieFromWhiteList(domain == null ? null : domain.trim());
    }

    public static void clearAllCookiesFromAllowList() {
        CookieWhiteListManager.getInstance().clearAllCookiesFromWhiteList();
    }

    public static Set<String> getAllCookiesFromAllowList() {
        return CookieWhiteListManager.getInstance().getCookiesInWhiteList();
    }

    // endregion

    // region Availability

    /**
     * @return whether the organization's server has pages made for the app's web views
     */
    public static boolean isMobileOptimizedFeatureAvailable() {
        return AppSession.isServerFeatureAvailable(MOBILE_OPTIMIZED_FEATURE);
    }

    /**
     * @return whether a web screen can be shown now: a user is signed in and the server has the
     * pages
     */
    public static boolean isWebAppAvailable() {
        // Both must hold: a user is signed in and the server has the feature.
        return CodingUtil.isLoggedIn() && isMobileOptimizedFeatureAvailable();
    }

    // endregion

    /**
     * Asks the web-session service for the URL of a web mode for the current patient.
     *
     * @param parameters query parameters of the mode, or null
     */
    public static void createCustomMyChartUrl(Context context, String mode, @Nullable Map<String, String> parameters,
                                              final UrlCreationListener listener) {
        List<com.brivitra.patientengagement.core.mychartweb.Parameter> list = new ArrayList<>();
        if (parameters != null) {
            for (Map.Entry<String, String> entry : parameters.entrySet()) {
                // Wrapped in this package's Parameter, which extends the service's, so the list
                // type fits. The order is the map's iteration order.
                list.add(new Parameter(entry.getKey(), entry.getValue()));
            }
        }
        // The patient is the one current when the request is made, not when it is answered.
        WebSessionManager.requestMyChartUrl(createArgs(mode, list, AppSession.getCurrentPatient()),
                new ServiceTask.Listener<GetMyChartUrlResponse>() {
                    @Override
                    public void onTaskCompleted(GetMyChartUrlResponse response) {
                        // A success without a URL is reported as a failure, with status 0.
                        if (StringUtils.isNullOrWhiteSpace(response.getUrl())) {
                            listener.onUrlCreationFailed(new ErrorInfo("The answer has no URL", 0));
                        } else {
                            listener.onUrlCreated(new MyChartUrlResult(response));
                        }
                    }

                    @Override
                    public void onTaskFailed(ErrorInfo error) {
                        listener.onUrlCreationFailed(error);
                    }
                });
    }

    /**
     * @param patient the patient the page is for, or null for the user alone
     * @return the web-session request for the signed-in user
     */
    public static MyChartWebArgs createArgs(String mode, List<com.brivitra.patientengagement.core.mychartweb.Parameter> parameters,
                                            @Nullable PatientAccess patient) {
        User user = AppSession.getCurrentUser();
        UserContext userContext = new UserContext(AppSession.getCurrentOrganization(), user);
        // With no patient, only the user context goes with the request.
        PatientContext patientContext = patient == null ? null
                : ContextProvider.get().getContext(AppSession.getCurrentOrganization(), user, patient);
        return new MyChartWebArgs(userContext, patientContext, mode, parameters);
    }

    /**
     * Gets the outcome of {@link #createCustomMyChartUrl} on the main thread.
     */
    public interface UrlCreationListener {
        void onUrlCreated(MyChartUrlResult urlResult);

        void onUrlCreationFailed(ErrorInfo errorInfo);
    }

    /**
     * A web mode's URL with what a web view needs to open it.
     */
    public static final class MyChartUrlResult {
        private final GetMyChartUrlResponse response;

        MyChartUrlResult(GetMyChartUrlResponse response) {
            this.response = response;
        }

        public List<String> getAllowedHosts() {
            // A read-only view, not a copy: changes to the response's list show through.
            return Collections.unmodifiableList(response.getAllowedHosts());
        }

        public String getMyChartUrl() {
            return response.getUrl();
        }

        public boolean isSsoPost() {
            return response.isSsoPost();
        }

        /**
         * @return the post data as a URL-encoded form, empty when there is none
         */
        public String getUriEncodedSsoPostData() {
            String data = response.getSsoPostData();
            // "=" and "&" are kept as they are so the pairs stay apart while names and values are
            // escaped: "a=b c&d=e" becomes "a=b%20c&d=e".
            return data == null ? "" : Uri.encode(data, "=&");
        }
    }
}
