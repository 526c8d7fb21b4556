package epic.mychart.android.library.api.webview;

import android.content.Context;

import androidx.annotation.NonNull;

import com.brivitra.patientengagement.core.mychartweb.WebSessionManager;
import com.brivitra.patientengagement.core.utilities.StringUtils;

import epic.mychart.android.library.api.general.WPError;
import epic.mychart.android.library.customobjects.ErrorInfo;
import epic.mychart.android.library.utilities.CodingUtil;
import epic.mychart.android.library.webapp.MyChartWebManager;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Manages a web view.
 *
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public final class WPAPIWebViewManager {
    private WPAPIWebViewManager() {
    }

    /**
     * Adds the http header and the value to the managed header fields.
     *
     * @param field A non null/whitespace name for the header field.
     * @param value A non null/whitespace value for the header field.
     */
    public static boolean setHttpHeaderField(String field, String value) {
        return MyChartWebManager.setHttpHeaderField(field, value);
    }

    /**
     * Gets all of the values in the managed http headers.
     *
     * @return A Map with all header fields and their values.
     */
    public static Map<String, String> getAllHttpHeaderFields() {
        return MyChartWebManager.getAllHttpHeaderFields();
    }

    /**
     * Checks to see if an http header field is values is being managed.
     */
    public static boolean isHttpHeaderFieldAllowed(String fieldName) {
        return MyChartWebManager.isHttpHeaderFieldAllowed(fieldName);
    }

    /**
     * Removes a specific http header field.
     *
     * @param field A non null/whitespace field to remove.
     */
    public static void removeHttpHeaderField(String field) {
        MyChartWebManager.removeHttpHeaderField(field);
    }

    /**
     * Removes all managed http header fields.
     */
    public static void removeAllHttpHeaderFields() {
        MyChartWebManager.removeAllHttpHeaderFields();
    }

    /**
     * Adds a cookie to the allow list, meaning it will set cookies defined by this domain.
     *
     * @param domain A non null/whitespace string for the domain.
     */
    public static void addCookieToAllowList(String domain) {
        MyChartWebManager.addCookieToAllowList(domain);
    }

    /**
     * Removes a cookie to the allow list, meaning it will no longer set cookies defined by this domain.
     *
     * @param domain A non null/whitespace string for the domain.
     */
    public static void removeCookieFromAllowList(String domain) {
        MyChartWebManager.removeCookieFromAllowList(domain);
    }

    /**
     * Clears all cookies from the allow list.
     */
    public static void clearAllCookiesFromAllowList() {
        MyChartWebManager.clearAllCookiesFromAllowList();
    }

    /**
     * Gets all cookies from the allow list.
     *
     * @return A set will all of the cookies in the allow list.
     */
    public static Set<String> getAllCookiesFromAllowList() {
        return MyChartWebManager.getAllCookiesFromAllowList();
    }

    /**
     * Calling this method will have any JumpToken calls in progress wait their turn to launch. If used, it MUST be
     * paired with the {@link WPAPIWebViewManager#endJumpTokenLaunchLock} method.
     */
    public static void startJumpTokenLaunchLock() {
        WebSessionManager.startJumpTokenLaunchLock();
    }

    /**
     * Calling this method will allow any JumpToken calls to go ahead an process. This method should be called after
     * the {@link WPAPIWebViewManager#startJumpTokenLaunchLock} method.
     */
    public static void endJumpTokenLaunchLock() {
        WebSessionManager.endJumpTokenLaunchLock();
    }

    /**
     * Creates a URL to a specific mode in MyChart.
     *
     * @param mode     A non null/whitespace string.
     * @param callback The callback to receive the result of making the URL.
     */
    public static void createCustomMyChartUrlForMode(@NonNull Context context, @NonNull String mode,
                                                     Map<String, String> parameters, final IWPCreateMyChartUrlCallback callback) {
        // Each failure is reported through the callback and the method returns without throwing,
        // so callback must be non-null even though it isn't annotated.
        if (StringUtils.isNullOrWhiteSpace(mode)) {
            callback.onUrlCreationFailed(new WPError("Must include a mode.", WPError.WPErrorType.GENERIC_FAILURE));
            return;
        }

        // The checks run in order, so a blank mode is reported before a missing login, and a
        // missing login before a missing server feature.
        if (!CodingUtil.isLoggedIn()) {
            callback.onUrlCreationFailed(new WPError("User must be logged in.", WPError.WPErrorType.NOT_AUTHENTICATED));
            return;
        }

        if (!MyChartWebManager.isMobileOptimizedFeatureAvailable()) {
            callback.onUrlCreationFailed(new WPError("Mobile optimized feature is not available.", WPError.WPErrorType.MISSING_SERVER_UPDATE));
            return;
        }


        // perform creating the custom MyChart url
        MyChartWebManager.createCustomMyChartUrl(context, mode, parameters, new MyChartWebManager.UrlCreationListener() {
            @Override
            public void onUrlCreated(MyChartWebManager.MyChartUrlResult urlResult) {
                callback.onUrlCreated(new IWPMyChartUrlResponse() {
                    @Override
                    public List<String> getAllowedHosts() {
                        return urlResult.getAllowedHosts();
                    }

                    @Override
                    public String getMyChartUrl() {
                        return urlResult.getMyChartUrl();
                    }

                    @Override
                    public boolean isSsoPost() {
                        return urlResult.isSsoPost();
                    }

                    @Override
                    public String getUriEncodedSsoPostData() {
                        return urlResult.getUriEncodedSsoPostData();
                    }
                });
            }

            @Override
            public void onUrlCreationFailed(ErrorInfo errorInfo) {
                // The detail in errorInfo is dropped, so every server-side failure reaches the
                // caller as the same GENERIC_FAILURE.
                callback.onUrlCreationFailed(new WPError("An error occurred when making the request", WPError.WPErrorType.GENERIC_FAILURE));
            }
        });
    }

    /**
     * Collection of data for constructing a WebView.
     *
     */
    public interface IWPMyChartUrlResponse {
        /**
         * Gets a list of allowed hosts.
         *
         * @return A list of string to allowed host names. NonNull.
         */
        @NonNull List<String> getAllowedHosts();

        /**
         * Gets the URL.
         *
         * @return The URL associated with the response. NonNull.
         */
        @NonNull String getMyChartUrl();


        /**
         * Identifies if a WebView should be SSO Post enabled.
         *
         * @return Whether the WebView should be SSO Post enabled.
         */
        boolean isSsoPost();

        /**
         * Gets the URI Encoded SSO Post data. Should not be consumed when isSsoPost = false.
         *
         * @return URI encoded SSO data.
         */
        String getUriEncodedSsoPostData();
    }

    /**
     * An interface for listening for when the creation of a custom My Chart URL has finished.
     *
     */
    public interface IWPCreateMyChartUrlCallback {
        /**
         * Called when a URL was created successfully.
         *
         * @param urlResponse The URL response.
         */
        void onUrlCreated(IWPMyChartUrlResponse urlResponse);

        /**
         * Called when unable to create a Url.
         *
         * @param error The error that occurred.
         */
        void onUrlCreationFailed(WPError error);
    }
}
