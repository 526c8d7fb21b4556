package epic.mychart.android.library.telemedicine.vidyo;

import android.util.Log;

import epic.mychart.android.library.customobjects.ErrorInfo;
import epic.mychart.android.library.utilities.ServiceTask;

/**
 * Logs whether the server took the visit's join notice; the visit goes on either way.
 */
class JoinCallback implements ServiceTask.Listener<String> {
    private static final String TAG = "VideoVisit";

    JoinCallback(VidyoVisitActivity activity) {
    }

    @Override
    public void onTaskCompleted(String response) {
        Log.i(TAG, "join notice sent");
    }

    @Override
    public void onTaskFailed(ErrorInfo error) {
        // A failed notice is only logged; the visit is not ended and the notice is not sent again.
        Log.w(TAG, "join notice not sent: " + error.getMessage());
    }
}
