package epic.mychart.android.library.familyaccess;

import android.content.Context;
import android.content.Intent;

import epic.mychart.android.library.webapp.WebModeActivity;

/**
 * Family access (who may see the user's record), on the patient website's page for it.
 */
public class WebFamilyAccessActivity extends WebModeActivity {
    public static final String MODE = "familyaccess";

    public static Intent createIntent(Context context) {
        // The mode alone opens the page; no more parameters are passed.
        return makeIntent(context, WebFamilyAccessActivity.class, MODE, null);
    }
}
