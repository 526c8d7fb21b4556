package epic.mychart.android.library.telemedicine.vidyo;

import android.util.Log;

import epic.mychart.android.library.customobjects.ErrorInfo;
import epic.mychart.android.library.utilities.ServiceTask;

/**
 * Logs whether the server took the visit's leave notice; the visit goes on either way.
 */
class ConferenceLeaveCallback implements ServiceTask.Listener<String> {
    private static final String TAG = "VideoVisit";

    ConferenceLeaveCallback(VidyoVisitActivity activity) {
    }

    @Override
    public void onTaskCompleted(String response) {
        // Only logged; the visit does not wait for this answer.
        Log.i(TAG, "leave notice sent");
    }

    @Override
    public void onTaskFailed(ErrorInfo error) {
        // A failed leave notice is not retried.
        Log.w(TAG, "leave notice not sent: " + error.getMessage());
    }
}
