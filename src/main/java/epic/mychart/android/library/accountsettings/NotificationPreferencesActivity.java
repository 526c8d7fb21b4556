package epic.mychart.android.library.accountsettings;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import epic.mychart.android.library.webapp.WebModeActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The notification preferences, on the patient website's page for them, opened with the types
 * the user chose and those the organization offers. A saved change finishes it with RESULT_OK.
 */
public class NotificationPreferencesActivity extends WebModeActivity {
    public static final String MODE = "notificationpreferences";

    public static Intent createIntent(Context context, List<String> patientPreferences, List<String> organizationPreferences) {
        Map<String, String> parameters = new HashMap<>();
        // Each list is sent as one comma-joined string: [a, b] becomes "a,b", and an empty list
        // gives an empty string.
        parameters.put("chosen", TextUtils.join(",", patientPreferences));
        parameters.put("offered", TextUtils.join(",", organizationPreferences));
        return makeIntent(context, NotificationPreferencesActivity.class, MODE, parameters);
    }
}
