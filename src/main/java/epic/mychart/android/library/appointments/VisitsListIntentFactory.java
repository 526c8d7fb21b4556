package epic.mychart.android.library.appointments;

import android.content.Context;
import android.content.Intent;

import epic.mychart.android.library.webapp.WebModeActivity;

/**
 * Builds the intent of the patient's list of visits, the patient website's visits list page.
 */
public final class VisitsListIntentFactory {
    private VisitsListIntentFactory() {
    }

    public static Intent makeIntent(Context context) {
        // The "visitslist" page needs no parameters, so null is passed.
        return WebModeActivity.makeIntent(context, "visitslist", null);
    }
}
