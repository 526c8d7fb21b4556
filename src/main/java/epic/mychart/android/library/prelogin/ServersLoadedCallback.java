package epic.mychart.android.library.prelogin;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customobjects.ErrorInfo;

import java.util.ArrayList;

/**
 * Shows the organizations once the directory has answered, or tells the user it could not be
 * loaded.
 */
class ServersLoadedCallback implements OrgDialogs.ServersCallback {
    private final WebServerListActivity activity;

    ServersLoadedCallback(WebServerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServersLoaded(ArrayList<WebServer> servers) {
        // Nothing is shown once the activity is finishing, and content appears only when
        // restoreRetainedData accepts the list.
        if (!activity.isFinishing() && activity.restoreRetainedData(servers)) {
            activity.showLoadedContent();
        }
    }

    @Override
    public void onServersFailed(ErrorInfo error) {
        // The error details are not shown; the user always gets this one fixed message.
        activity.showAlertMessage(R.string.wp_webserver_loaderror);
    }
}
