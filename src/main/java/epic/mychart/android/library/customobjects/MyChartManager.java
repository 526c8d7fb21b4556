package epic.mychart.android.library.customobjects;

import android.content.Context;

import androidx.annotation.Nullable;

import epic.mychart.android.library.utilities.AppSession;

/**
 * Where the organization's server is. The address is a setting of the device (the chosen
 * organization), not part of the code.
 */
public final class MyChartManager {
    private static final String PREFERENCES = "wp_organization_server";
    private static final String KEY_SERVER_URL = "server_url";

    private MyChartManager() {
    }

    /**
     * Stores the chosen organization's server address, such as https://portal.example.org/.
     */
    public static void setServerUrl(Context context, String url) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString(KEY_SERVER_URL, url.endsWith("/") ? url : url + "/").apply();
    }

    /**
     * @return the chosen organization's server address, or null when none is chosen
     */
    @Nullable
    public static String getServerUrl(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(KEY_SERVER_URL, null);
    }

    /**
     * @return whether the library is built into an app of one organization, which offers no
     * organization list; here the organization is chosen on the device
     */
    public static boolean isBrandedApp() {
        return false;
    }

    /**
     * @return the address web services for the patient are sent to
     */
    @Nullable
    public static String getUrlForWebServices(int patientIndex) {
        Context context = AppSession.getApplicationContext();
        return context == null ? null : getServerUrl(context);
    }
}
