package epic.mychart.android.library.utilities;

import androidx.annotation.Nullable;

import android.content.Context;

/**
 * Values the library keeps on the device for the accounts of the chosen organization.
 */
public final class OrgPreferences {
    private static final String PREFERENCES = "wp_org_preferences";

    private OrgPreferences() {
    }

    /**
     * Stores a value for the account; null removes it.
     */
    public static void setAccountValue(String accountId, @Nullable String value) {
        AppSession.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString(accountId, value).apply();
    }
}
