package epic.mychart.android.library.webapp;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import epic.mychart.android.library.customactivities.JavaScriptWebViewActivity;
import epic.mychart.android.library.trackmyhealth.AddFlowsheetReadingsActivity;

import java.util.ArrayList;
import java.util.Map;

/**
 * The screen for a library feature that has no native screen: it shows the patient website's page
 * of a web mode for the current patient, titled with the page's title. It closes when the page
 * reports the workflow complete the way the other web screens see it: a page whose URL has
 * {@code workflowcomplete=1} has loaded; the result is then RESULT_OK.
 * <p>
 * A feature with a screen name of its own subclasses this class and builds its intent with
 * {@link #makeIntent(Context, Class, String, Map)}.
 */
public class WebModeActivity extends JavaScriptWebViewActivity {
    /**
     * The keys carry the full class name, which keeps them apart from any other extras on the same
     * intent.
     */
    private static final String EXTRA_MODE = "epic.mychart.android.library.webapp.WebModeActivity#mode";
    private static final String EXTRA_PARAMETERS = "epic.mychart.android.library.webapp.WebModeActivity#parameters";

    public WebModeActivity() {
    }

    /**
     * @param mode       the web mode, such as visitslist
     * @param parameters the mode's query parameters, or null
     */
    public static Intent makeIntent(Context context, String mode, @Nullable Map<String, String> parameters) {
        return makeIntent(context, WebModeActivity.class, mode, parameters);
    }

    /**
     * @param screen the subclass to start
     */
    protected static Intent makeIntent(Context context, Class<? extends WebModeActivity> screen, String mode,
                                       @Nullable Map<String, String> parameters) {
        // With no map the list is empty, never null, so an intent from makeIntent always carries a
        // parameter list.
        ArrayList<Parameter> list = new ArrayList<>();
        if (parameters != null) {
            for (Map.Entry<String, String> entry : parameters.entrySet()) {
                // The list follows the map's iteration order.
                list.add(new Parameter(entry.getKey(), entry.getValue()));
            }
        }
        Intent intent = new Intent(context, screen);
        intent.putExtra(EXTRA_MODE, mode);
        intent.putParcelableArrayListExtra(EXTRA_PARAMETERS, list);
        return intent;
    }

    @Override
    protected void onIntentReceive(Intent intent) {
        // Set before the load starts, so the first page's title is not missed.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                setTitle(pageTitle);
            }
        });
        // Null when the intent was not built by makeIntent; loadWebMode gets it as is.
        ArrayList<Parameter> parameters = intent.getParcelableArrayListExtra(EXTRA_PARAMETERS);
        // A missing mode falls back to getDefaultMode, which here is null as well.
        String mode = intent.getStringExtra(EXTRA_MODE);
        // A blank mode is refused by loadWebMode, which shows the load error.
        loadWebMode(mode != null ? mode : getDefaultMode(), parameters, true);
    }

    /**
     * A track-my-health page's link to add readings to one of its flowsheets opens the add
     * readings screen; the page reloads once readings are saved there.
     */
    @Override
    protected boolean handleDestinationUri(Uri uri) {
        // Both the mode and an id are needed; every other destination goes to the base screen's
        // handling.
        if ("addflowsheetreadings".equals(uri.getQueryParameter("mode")) && uri.getQueryParameter("id") != null) {
            ArrayList<Parameter> parameters = new ArrayList<>();
            parameters.add(new Parameter("id", uri.getQueryParameter("id")));
            // Request code 1 is the one handleActivityResult matches to reload; the id travels
            // under the queryparameters extra.
            startActivityForResult(new Intent(this, AddFlowsheetReadingsActivity.class).putParcelableArrayListExtra("queryparameters", parameters), 1);
            return true;
        }
        return super.handleDestinationUri(uri);
    }

    @Override
    protected void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a save from the add-readings screen reloads; a cancelled screen leaves the page as
        // it was.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            webView.reload();
        }
        // Every result still reaches the base screen, including the one that caused the reload.
        super.handleActivityResult(requestCode, resultCode, data);
    }

    /**
     * @return the mode a screen started without one shows; none here
     */
    @Nullable
    protected String getDefaultMode() {
        return null;
    }
}
