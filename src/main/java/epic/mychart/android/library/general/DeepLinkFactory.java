package epic.mychart.android.library.general;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.brivitra.patientengagement.core.session.IPEPerson;

import epic.mychart.android.library.api.shared.WPAPIActivity;
import epic.mychart.android.library.webapp.WebModeActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Deep links into the home page: the home page opened at one record for a person.
 */
public final class DeepLinkFactory {
    /** The home page's web mode. */
    public static final String HOME_PAGE_MODE = "homepage";

    private DeepLinkFactory() {
    }

    /** The web modes a deep link can open by name. */
    public enum Mode {
        MOBILE_PERSONALIZE("mobilepersonalize");

        private final String mode;

        Mode(String mode) {
            this.mode = mode;
        }

        public String getMode() {
            return mode;
        }
    }

    /**
     * Opens a deep link of the form scheme://mode?name=value&amp;... on the mode's page.
     *
     * @param parameters more parameters of the mode, or null
     */
    public static void open(Context context, String url, @Nullable Map<String, String> parameters) {
        Uri uri = Uri.parse(url);
        Map<String, String> all = new HashMap<>();
        for (String name : uri.getQueryParameterNames()) {
            // For a repeated name, getQueryParameter gives the first value, decoded.
            all.put(name, uri.getQueryParameter(name));
        }
        if (parameters != null) {
            // Added after the link's own parameters, so the caller's value wins when a name
            // repeats.
            all.putAll(parameters);
        }
        // getHost is null for a link with no host part.
        context.startActivity(WebModeActivity.makeIntent(context, uri.getHost(), all));
    }

    /**
     * @return the intent that opens the home page at the activity's record, for the person
     */
    public static Intent makeIntent(WPAPIActivity activity, IPEPerson person, Context context) {
        // The copy keeps the added entries out of the activity's own map.
        Map<String, String> parameters = new HashMap<>(activity.getParameters());
        // Put after the copy, so it replaces any "activity" parameter of the activity.
        parameters.put("activity", activity.getKey());
        // Without a person the link carries no "person" parameter.
        if (person != null) {
            parameters.put("person", person.getIdentifier());
        }
        return WebModeActivity.makeIntent(context, HOME_PAGE_MODE, parameters);
    }

    public static Intent createIntent(WPAPIActivity activity, IPEPerson person, Context context) {
        // Same intent as makeIntent.
        return makeIntent(activity, person, context);
    }

    public static Intent makeDeepLinkIntent(WPAPIActivity activity, IPEPerson person, Context context) {
        // Same intent as makeIntent.
        return makeIntent(activity, person, context);
    }
}
