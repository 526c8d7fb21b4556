package epic.mychart.android.library.community;

import android.content.Context;
import android.content.Intent;

import epic.mychart.android.library.webapp.WebModeActivity;

/**
 * Managing the accounts linked to the user's, on the patient website's page for it.
 */
public class WebCommunityManageMyAccountsActivity extends WebModeActivity {
    public static final String MODE = "managemyaccounts";

    public static Intent createIntent(Context context) {
        // The mode alone, with no parameters.
        return makeIntent(context, WebCommunityManageMyAccountsActivity.class, MODE, null);
    }
}
