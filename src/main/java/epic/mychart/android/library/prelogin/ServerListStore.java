package epic.mychart.android.library.prelogin;

import epic.mychart.android.library.customobjects.MyChartManager;
import epic.mychart.android.library.utilities.AppSession;

/**
 * Keeps the organization chosen in the organization list.
 */
public final class ServerListStore {
    private ServerListStore() {
    }

    /**
     * Makes the organization's server the one the library talks to from now on.
     */
    public static void saveServer(WebServer server) {
        // Only the organization's URL is kept; its name, country code and markets are not stored
        // here.
        MyChartManager.setServerUrl(AppSession.getApplicationContext(), server.getUrl());
    }
}
