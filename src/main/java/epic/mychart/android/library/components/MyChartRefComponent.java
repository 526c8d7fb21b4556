/*
 * Keeps each user's default person on the device, in a private SharedPreferences file keyed by the
 * user id.
 */
package epic.mychart.android.library.components;

import android.content.Context;

import com.brivitra.patientengagement.core.component.IMyChartRefComponentAPI;

import epic.mychart.android.library.utilities.AppSession;

/**
 * Each user's default person, stored on this device.
 */
public class MyChartRefComponent implements IMyChartRefComponentAPI {
    private static final String PREFERENCES = "wp_default_person";

    @Override
    public String getDefaultPersonWprId(String userId) {
        // Returns null when no default has been stored for the user.
        return AppSession.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(userId, null);
    }

    @Override
    public void setDefaultPersonWprId(String userId, String personId) {
        // apply writes to disk in the background, but a following get already sees the new value.
        AppSession.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putString(userId, personId).apply();
    }
}
