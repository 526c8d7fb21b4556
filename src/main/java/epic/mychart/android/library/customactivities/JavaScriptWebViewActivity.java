package epic.mychart.android.library.customactivities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.brivitra.patientengagement.core.model.PEOrganizationInfo;
import com.brivitra.patientengagement.core.mychartweb.GetLoginTokenResponse;
import com.brivitra.patientengagement.core.mychartweb.MyChartWebArgs;
import com.brivitra.patientengagement.core.mychartweb.WebSessionManager;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.utilities.WebUtil;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customobjects.ErrorInfo;
import epic.mychart.android.library.customviews.MyChartWebView;
import epic.mychart.android.library.general.PatientAccess;
import epic.mychart.android.library.sharedmodel.OrganizationInfo;
import epic.mychart.android.library.utilities.AppSession;
import epic.mychart.android.library.utilities.CodingUtil;
import epic.mychart.android.library.utilities.ServiceTask;
import epic.mychart.android.library.webapp.MyChartWebManager;
import epic.mychart.android.library.webapp.Parameter;
import epic.mychart.android.library.webapp.WebAppBridge;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Base class of the library screens that show a web mode of the organization's patient website
 * (check-in, scheduling, visit summaries and the like) in a web view, with a loading view while
 * the page is on its way.
 * <p>
 * A screen names its mode and query parameters with {@link #loadWebMode}. The base asks the
 * web-session service for a login token for the patient, builds the page URL from the service's
 * jump URL, the token and the parameters, and loads it with the app's extra HTTP headers. The page
 * reaches the screen through the JavaScript objects {@code Android} ({@link #javaScriptInterface},
 * or the screen's own handler set with {@link MyChartWebView#setJavaScriptHandler}) and
 * {@code WebAppBridge} ({@link #webAppHelper}). Cookies from other sites are accepted while the
 * app's cookie allow-list has domains, and pages of those domains stay in the web view.
 * <p>
 * The hooks, each with an empty default, come in this order:
 * <ol>
 * <li>onCreate (once the user is known to be signed in): {@link #setUpWebView}, then
 * {@link #onIntentReceive} (reads the intent and calls {@link #loadWebMode}), then
 * {@link #updateTitle}.</li>
 * <li>Each link the page follows: {@link #shouldOverrideUrlLoading}, which first lets
 * {@link #handleSpecialUrl} (and through it {@link #handleDestinationUri}) take the URL.</li>
 * <li>Each page that has loaded: {@link #onUrlLoaded}; by default a URL with
 * {@code workflowcomplete=1} calls {@link #onWorkflowComplete}. A screen whose {@link #isWorkflow}
 * is true also has the page asked {@link #getWorkflowCompleteJavascript}.</li>
 * <li>Back key: {@link #handleBackPress}, by default {@link #navigateBackInWebView}. The up button
 * on a workflow screen clicks the page's cancel button when {@link #getCancelWorkflowJavascript}
 * finds one, and otherwise closes.</li>
 * <li>onResume: {@link #onResumeWebView}; onPause: {@link #pauseActivity}.</li>
 * </ol>
 * The screen closes through {@link #closeActivity} or {@link #finishWithResult}; once the workflow
 * is marked complete ({@link #setWorkflowComplete}) its result is RESULT_OK.
 */
public abstract class JavaScriptWebViewActivity extends TitledMyChartActivity {

    protected MyChartWebView webView;
    /**
     * The page's default {@code Android} object.
     */
    protected JavaScriptInterface javaScriptInterface;
    /**
     * The page's {@code WebAppBridge} object; a screen registers itself to get its calls.
     */
    protected WebAppBridge webAppHelper;
    /**
     * Told when a destination link cannot be opened; shows a short message.
     */
    protected CodingUtil.DestinationLaunchListener launchListener;

    /**
     * Shown while the page loads, unless {@link #loadingView} is set.
     */
    protected View loadingContainer;
    /**
     * When set, showLoading uses this instead of loadingContainer.
     */
    protected View loadingView;
    /**
     * How the screen shows its loading view; set by subclasses, not read by the base.
     */
    protected int loadingViewMode;

    /**
     * Titles the subclasses keep for {@link #updateTitle}.
     */
    protected String title;
    protected String pageTitle;
    protected String activityTitle;

    /**
     * The organization the page is for, as the subclasses read it from the intent.
     */
    protected OrganizationInfo organization;
    protected OrganizationInfo organizationInfo;

    /**
     * Layout and help values the subclasses set for their page; not read by the base.
     */
    protected int formFactor;
    protected int mode;
    protected int helpItem;
    /**
     * 1 to load the page again each time the screen comes back to the foreground.
     */
    protected int refreshMode;

    /**
     * True once the screen has started closing; later URLs are ignored.
     */
    protected boolean isClosing;
    /**
     * True while a back press is being handled through the page's script.
     */
    public boolean backPressed;
    /**
     * True once a page other than the first one has loaded.
     */
    protected boolean webContentChanged;
    /**
     * True once the workflow's result has been handled ({@link #setWorkflowComplete}).
     */
    protected boolean resultHandled;

    /**
     * True while the current page has loaded (reset when a new page starts).
     */
    protected final AtomicBoolean pageLoaded = new AtomicBoolean(false);
    /**
     * Set along with pageLoaded when a page finishes. Cleared when a page starts and after goBack.
     */
    protected final AtomicBoolean pageFinished = new AtomicBoolean(false);
    /**
     * Lets one back press through until the next page has loaded.
     */
    protected final AtomicBoolean backPressHandled = new AtomicBoolean(false);
    /**
     * Neither read nor set by the base.
     */
    public final AtomicBoolean backNavigationStarted = new AtomicBoolean(false);

    /**
     * The first page's URL, as built from the web-session service's answer.
     */
    protected String startUrl;
    /**
     * The hosts whose pages stay in the web view: those the web-session service allowed.
     */
    protected List<String> allowedHosts = new ArrayList<>();

    // region Lifecycle

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.wp_javascript_webview;
    }

    @Override
    protected void onInitialize(Bundle savedInstanceState) {
        super.onInitialize(savedInstanceState);
        webView = findViewById(R.id.wp_webview);
        loadingContainer = findViewById(R.id.Loading_Container);

        WebSettings settings = webView.getSettings();
        // Script and DOM storage are on because the pages and both bridge objects need them.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // The client is set before any load, so every link goes through shouldOverrideUrlLoading.
        webView.setWebViewClient(new PageClient());
        javaScriptInterface = new JavaScriptInterface();
        webView.setJavaScriptHandler(javaScriptInterface);
        webAppHelper = new WebAppBridge();
        webView.addJavascriptInterface(webAppHelper, WebAppBridge.JAVASCRIPT_NAME);
        // Decided once, at creation. Third-party cookies are accepted only while the allow-list
        // has domains.
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, !MyChartWebManager.getAllCookiesFromAllowList().isEmpty());
        launchListener = new CodingUtil.DestinationLaunchListener() {
            @Override
            public void onDestinationLaunchFailed(String destination) {
                Toast.makeText(JavaScriptWebViewActivity.this, R.string.wp_web_destination_error, Toast.LENGTH_SHORT).show();
            }
        };

        // The hooks run after the web view and both bridges exist, so a screen can replace the
        // handler before its page loads.
        setUpWebView();
        onIntentReceive(getIntent());
        updateTitle();
    }

    @Override
    protected void setupActionBar() {
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads only when a page was actually built. refreshMode must be exactly 1.
        if (refreshMode == 1 && startUrl != null) {
            webView.reload();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // webView is null when onInitialize has not run.
        if (webView != null) {
            webView.onResume();
            onResumeWebView();
        }
    }

    @Override
    protected void onPause() {
        if (webView != null) {
            // pauseActivity runs before webView.onPause while the page can still run script.
            pauseActivity();
            webView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onRelease() {
        if (webAppHelper != null) {
            // Unregistering leaves the bridge holding no reference to the closed screen.
            webAppHelper.register(null);
        }
    }

    @Override
    public void onBackPressed() {
        handleBackPress();
    }

    @Override
    public boolean onSupportNavigateUp() {
        if (!isWorkflow()) {
            closeActivity();
            return true;
        }
        // The page decides: a visible cancel button gets clicked, so the workflow ends its own
        // way. Otherwise the screen closes.
        webView.evaluateJavascript(getCancelWorkflowJavascript(), new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String result) {
                if (isTrue(result)) {
                    // Relies on jQuery in the page. Only the first visible cancel button is
                    // clicked.
                    loadJavaScriptUrl("javascript:$('.button.cancelworkflow').filter(':visible').first().click()");
                } else {
                    closeActivity();
                }
            }
        });
        return true;
    }

    // endregion

    // region Hooks

    /**
     * Called in onCreate before {@link #onIntentReceive}, and by screens that set up the page's
     * script again. Sets the screen's own JavaScript handler, if it has one.
     */
    protected void setUpWebView() {
    }

    /**
     * Called in onCreate with the screen's intent. Reads the extras, sets the titles and the
     * loading view, and starts the page with {@link #loadWebMode} (or {@link #handleLoadFailure}).
     */
    protected void onIntentReceive(Intent intent) {
    }

    /**
     * Called in onCreate after {@link #onIntentReceive}. Shows the screen's title.
     */
    protected void updateTitle() {
        if (title != null) {
            setTitle(title);
        }
    }

    /**
     * Called for each link the page follows. By default {@link #handleSpecialUrl} may take it;
     * pages of the allowed hosts are loaded in the web view with the app's headers, and others are
     * opened outside the app. Overrides call super for the URLs they do not take.
     *
     * @return true when the web view must not load the URL itself
     */
    protected boolean shouldOverrideUrlLoading(String url) {
        // Special URLs are taken even while closing. Everything else is dropped once isClosing is
        // set.
        if (handleSpecialUrl(url)) {
            return true;
        }
        if (isClosing) {
            return true;
        }
        // In-app hosts are the service's allowed hosts plus the cookie allow-list domains.
        if (WebUtil.applicationShouldHandleUrlWithAllowedHosts(url, getInAppHosts())) {
            // Loaded by hand so the app's headers go with every in-app page. The method returns
            // true either way.
            loadUrl(url);
        } else {
            openOutside(Uri.parse(url));
        }
        return true;
    }

    /**
     * Called by {@link #handleSpecialUrl} for each link.
     *
     * @return true when the link carried a destination that was opened
     */
    protected boolean handleDestinationUri(Uri destinationUri) {
        return false;
    }

    /**
     * Called when a page has loaded, with its URL. By default a URL with
     * {@code workflowcomplete=1} completes the workflow through {@link #onWorkflowComplete}.
     */
    protected void onUrlLoaded(String url) {
        // resultHandled keeps the workflow from completing twice. Only the exact value "1" counts.
        if (!resultHandled && "1".equals(Uri.parse(url).getQueryParameter("workflowcomplete"))) {
            onWorkflowComplete(url);
        }
    }

    /**
     * Called once the page reports the workflow complete. By default marks it complete and closes
     * the screen.
     *
     * @param url the URL of the page that reported it
     */
    protected void onWorkflowComplete(String url) {
        setWorkflowComplete(true);
        closeActivity();
    }

    /**
     * @return true when the page runs a workflow whose end its page content marks; the page is
     * then asked {@link #getWorkflowCompleteJavascript} after each load
     */
    protected boolean isWorkflow() {
        return false;
    }

    /**
     * @return a JavaScript expression that is true once the page shows the workflow complete;
     * overrides add to it with {@code ||}
     */
    protected String getWorkflowCompleteJavascript() {
        // Overrides add to this expression with ||, not replace it.
        return "document.getElementsByClassName('workflowcomplete').length>0";
    }

    /**
     * @return a JavaScript expression that is 1 while the page shows a cancel button for its
     * workflow, and 0 otherwise
     */
    protected String getCancelWorkflowJavascript() {
        // "0" means no cancel button, so up always closes.
        return "0";
    }

    /**
     * Called for the back key. By default goes back a page, or closes.
     */
    protected void handleBackPress() {
        navigateBackInWebView();
    }

    /**
     * Goes back one page in the web view, or closes the screen when there is none to go back to.
     */
    protected void navigateBackInWebView() {
        if (webView.canGoBack()) {
            webView.goBack();
            // Cleared so the page gone back to counts as not yet finished until its onPageFinished
            // arrives.
            pageFinished.set(false);
        } else {
            closeActivity();
        }
    }

    /**
     * Called in onResume, after the web view has resumed.
     */
    protected void onResumeWebView() {
    }

    /**
     * Called in onPause, before the web view pauses; the page can still run script.
     */
    protected void pauseActivity() {
    }

    /**
     * @return the index of the session patient the page is for
     */
    protected int getPatientIndex() {
        return AppSession.getCurrentPatientIndex();
    }

    // endregion

    // region Helpers

    /**
     * Loads a web mode for the patient of {@link #getPatientIndex}, at the user's own organization.
     *
     * @param showLoading true to show the loading view until the page has loaded
     */
    protected void loadWebMode(String webMode, @Nullable List<Parameter> parameters, boolean showLoading) {
        loadWebMode(webMode, parameters, showLoading, false, null, getPatientIndex());
    }

    /**
     * Loads a web mode for the patient of {@link #getPatientIndex}.
     *
     * @param isExternal     true when the page is at another organization than the user's own
     * @param organizationId that organization, or null
     */
    protected void loadWebMode(String webMode, @Nullable List<Parameter> parameters, boolean showLoading,
                               boolean isExternal, @Nullable String organizationId) {
        loadWebMode(webMode, parameters, showLoading, isExternal, organizationId, getPatientIndex());
    }

    /**
     * Loads a web mode for the session patient at the index.
     */
    protected void loadWebMode(String webMode, @Nullable List<Parameter> parameters, boolean showLoading, int patientIndex) {
        loadWebMode(webMode, parameters, showLoading, false, null, patientIndex);
    }

    private void loadWebMode(String webMode, @Nullable List<Parameter> parameters, boolean showLoading,
                             boolean isExternal, @Nullable String organizationId, int patientIndex) {
        // Without the web app or a mode, the failure alert shows and no request is sent.
        if (!MyChartWebManager.isWebAppAvailable() || StringUtils.isNullOrWhiteSpace(webMode)) {
            handleLoadFailure();
            return;
        }
        if (showLoading) {
            showLoading(true);
        }
        // A copy, so later changes to the caller's list do not reach the URL.
        final List<Parameter> query = parameters == null ? new ArrayList<Parameter>() : new ArrayList<>(parameters);
        // The helper adds the service's own parameters to this list; only the screen's go in the URL.
        List<com.brivitra.patientengagement.core.mychartweb.Parameter> sent = new ArrayList<com.brivitra.patientengagement.core.mychartweb.Parameter>(query);
        MyChartWebArgs args = MyChartWebManager.createArgs(webMode, sent, AppSession.getPatient(patientIndex));
        PEOrganizationInfo organizationInfo = new PEOrganizationInfo(organizationId == null ? "" : organizationId, isExternal);
        WebSessionManager.requestLoginToken(args, organizationInfo, new ServiceTask.Listener<GetLoginTokenResponse>() {
            @Override
            public void onTaskCompleted(GetLoginTokenResponse response) {
                // The answer may arrive after the screen has closed; it is then dropped.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                // Both the jump URL and the token are needed to build the page.
                if (StringUtils.isNullOrWhiteSpace(response.getJumpUrl()) || StringUtils.isNullOrWhiteSpace(response.getLoginToken())) {
                    handleLoadFailure();
                    return;
                }
                Uri.Builder url = Uri.parse(response.getJumpUrl()).buildUpon()
                        .appendQueryParameter("token", response.getLoginToken());
                for (Parameter parameter : query) {
                    if (parameter.getValue() != null) {
                        url.appendQueryParameter(parameter.getName(), parameter.getValue());
                    }
                }
                startUrl = url.build().toString();
                // Replaced on each load, not merged with the last one.
                allowedHosts = new ArrayList<>(response.getAllowedHosts());
                String host = Uri.parse(startUrl).getHost();
                // The start page's own host is added so its links stay in the web view even if the
                // service did not list it.
                if (host != null && !allowedHosts.contains(host)) {
                    allowedHosts.add(host);
                }
                loadUrl(startUrl);
            }

            @Override
            public void onTaskFailed(ErrorInfo error) {
                // The failure alert shows only while the screen is still open.
                if (!isFinishing() && !isDestroyed()) {
                    handleLoadFailure();
                }
            }
        });
    }

    /**
     * Loads the URL in the web view with the app's extra HTTP headers.
     */
    protected void loadUrl(String url) {
        webView.loadUrl(url, MyChartWebManager.getAllHttpHeaderFields());
    }

    /**
     * Runs a {@code javascript:} URL (or a bare script) in the current page.
     */
    public void loadJavaScriptUrl(String url) {
        // evaluateJavascript takes bare script, so the prefix is stripped. The result is dropped.
        String script = url.startsWith("javascript:") ? url.substring("javascript:".length()) : url;
        webView.evaluateJavascript(script, null);
    }

    /**
     * Takes the links the web view must not load as pages: destinations
     * ({@link #handleDestinationUri}) and links of other schemes than http(s), which are opened
     * outside the app.
     *
     * @return true when the URL was taken
     */
    protected boolean handleSpecialUrl(String url) {
        Uri uri = Uri.parse(url);
        if (handleDestinationUri(uri)) {
            return true;
        }
        String scheme = uri.getScheme();
        // A URL with no scheme falls through to normal handling. Schemes such as tel or mailto go
        // to another app.
        if (scheme != null && !"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
            openOutside(uri);
            return true;
        }
        return false;
    }

    /**
     * Marks the workflow complete (or not). Once complete, later results are ignored and the
     * screen's result is RESULT_OK.
     */
    protected void setWorkflowComplete(boolean complete) {
        // false clears the flag but leaves a result already set.
        resultHandled = complete;
        if (complete) {
            setResult(RESULT_OK);
        }
    }

    /**
     * Closes the screen.
     */
    public void closeActivity() {
        // Set before finish so page events that arrive while closing are ignored.
        isClosing = true;
        finish();
    }

    /**
     * Closes the screen with a result.
     *
     * @param success true for RESULT_OK, false for RESULT_CANCELED
     */
    protected void finishWithResult(boolean success, @Nullable Intent data) {
        setResult(success ? RESULT_OK : RESULT_CANCELED, data);
        closeActivity();
    }

    /**
     * Shows that the page cannot be loaded and closes the screen when the message is closed.
     */
    protected void handleLoadFailure() {
        showLoading(false);
        // ALERT_CLOSE_FINISH closes the screen when the alert is dismissed.
        showAlert(ALERT_TYPE_ERROR, R.string.wp_web_load_error, 0, ALERT_CLOSE_FINISH);
    }

    /**
     * Makes the patient the session's current patient.
     */
    protected void setPatient(@Nullable PatientAccess patient) {
        // null leaves the current patient as it is.
        if (patient != null) {
            AppSession.setCurrentPatientIndex(this, patient.getPatientIndex());
        }
    }

    private void showLoading(boolean show) {
        View view = loadingView != null ? loadingView : loadingContainer;
        if (view != null) {
            view.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    private List<String> getInAppHosts() {
        // A fresh list on each call, so allowedHosts itself is never extended.
        List<String> hosts = new ArrayList<>(allowedHosts);
        hosts.addAll(MyChartWebManager.getAllCookiesFromAllowList());
        return hosts;
    }

    private void openOutside(Uri uri) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.wp_web_destination_error, Toast.LENGTH_SHORT).show();
        }
    }

    private void onPageFinished(String url) {
        if (isClosing) {
            return;
        }
        showLoading(false);
        pageLoaded.set(true);
        pageFinished.set(true);
        // Clearing this lets the next back press through.
        backPressHandled.set(false);
        // The first page does not count, but a redirect away from it does.
        if (startUrl != null && !startUrl.equals(url)) {
            webContentChanged = true;
        }
        // onUrlLoaded runs first. If it completes the workflow, resultHandled skips the script
        // check.
        onUrlLoaded(url);
        if (isWorkflow() && !resultHandled && !isFinishing()) {
            final String pageUrl = url;
            // Wrapped in (expr)?1:0 so the page answers 1 or 0. The URL is captured because the
            // answer comes later.
            webView.evaluateJavascript("(" + getWorkflowCompleteJavascript() + ")?1:0", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String result) {
                    // Checked again because the workflow may have completed, or the screen started
                    // closing, while the script ran.
                    if (isTrue(result) && !resultHandled && !isFinishing()) {
                        onWorkflowComplete(pageUrl);
                    }
                }
            });
        }
    }

    /**
     * @return whether a script's result is true or a number other than 0
     */
    private static boolean isTrue(@Nullable String result) {
        if (result == null) {
            return false;
        }
        // evaluateJavascript answers in JSON, so strings arrive quoted. "1" and "\"true\"" are
        // true; "0", "false" and "null" are false; any other text counts as true.
        String value = result.replace("\"", "").trim();
        return !value.isEmpty() && !"0".equals(value) && !"false".equals(value) && !"null".equals(value)
                && !"undefined".equals(value);
    }

    // endregion

    /**
     * Passes the web view's page events to the screen.
     */
    private final class PageClient extends WebViewClient {
        @Override
        @SuppressWarnings("deprecation")
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The older callback gives no frame, so every URL is handled as a main-frame link.
            return JavaScriptWebViewActivity.this.shouldOverrideUrlLoading(url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Loads inside frames are left to the web view. Only main-frame links reach the
            // screen.
            if (!request.isForMainFrame()) {
                return false;
            }
            return JavaScriptWebViewActivity.this.shouldOverrideUrlLoading(request.getUrl().toString());
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Cleared so nothing reads the previous page's state while this one loads.
            pageLoaded.set(false);
            pageFinished.set(false);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            JavaScriptWebViewActivity.this.onPageFinished(url);
        }
    }

    /**
     * Gets the count a page script reports through {@code Android.findElement}.
     */
    public interface FindElementCallback {
        void onElementFound(int count);
    }

    /**
     * The page's default {@code Android} object. Calls arrive on the web view's thread and are
     * handled on the main thread.
     */
    public class JavaScriptInterface {
        /**
         * volatile because setCallback and the main-thread runnable may run on different threads.
         */
        private volatile FindElementCallback callback;

        /**
         * Sets who gets the next counts the page reports.
         */
        public void setCallback(@Nullable FindElementCallback callback) {
            this.callback = callback;
        }

        @JavascriptInterface
        public void findElement(final int count) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Read when the runnable runs, so a callback set after the page's call still
                    // gets the count.
                    FindElementCallback current = callback;
                    if (current != null) {
                        current.onElementFound(count);
                    }
                }
            });
        }

        @JavascriptInterface
        public void closeWindow() {
            // closeActivity finishes the screen, so it must run on the main thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    closeActivity();
                }
            });
        }
    }
}
