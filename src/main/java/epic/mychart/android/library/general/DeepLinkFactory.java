package epic.mychart.android.library.general;

import android.content.Context;
import android.content.Intent;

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

    /**
     * @return the intent that opens the home page at the activity's record, for the person
     */
    public static Intent makeIntent(WPAPIActivity activity, IPEPerson person, Context context) {
        Map<String, String> parameters = new HashMap<>(activity.getParameters());
        parameters.put("activity", activity.getKey());
        if (person != null) {
            parameters.put("person", person.getIdentifier());
        }
        return WebModeActivity.makeIntent(context, HOME_PAGE_MODE, parameters);
    }

    public static Intent createIntent(WPAPIActivity activity, IPEPerson person, Context context) {
        return makeIntent(activity, person, context);
    }

    public static Intent makeDeepLinkIntent(WPAPIActivity activity, IPEPerson person, Context context) {
        return makeIntent(activity, person, context);
    }
}
