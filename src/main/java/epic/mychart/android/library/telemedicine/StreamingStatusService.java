/*
 * Background service that posts one streaming status per start. onStartCommand builds the request
 * body from the intent's extras and sends it, and each start stops itself when its own request
 * completes or fails.
 */
package epic.mychart.android.library.telemedicine;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import epic.mychart.android.library.customobjects.ErrorInfo;
import epic.mychart.android.library.utilities.AppSession;
import epic.mychart.android.library.utilities.ServiceTask;

/**
 * Sends a video visit's streaming status to the server from the background (the visit's screen
 * may be leaving the foreground), then stops.
 */
public class StreamingStatusService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // A null intent carries no status to send, so this start is stopped at once.
        if (intent == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        // A missing status extra falls back to Undefined, sent as "0"; a missing isexternal extra
        // sends false.
        String body = TelemedicineApi.buildStreamingStatusRequest(intent.getStringExtra("streamingstatusdat"),
                intent.getStringExtra("streamingstatusvideokey"),
                Integer.toString(intent.getIntExtra("streamingstatusvalue", StreamingState.Undefined.getValue())), this,
                intent.getBooleanExtra("streamingstatusisexternal", false), intent.getStringExtra("streamingstatusorgid"));
        ServiceTask<String> task = new ServiceTask<>(this, new ServiceTask.Listener<String>() {
            @Override
            public void onTaskCompleted(String response) {
                // stopSelf(startId) stops the service only if no later start has arrived since
                // this one.
                stopSelf(startId);
            }

            @Override
            public void onTaskFailed(ErrorInfo error) {
                stopSelf(startId);
            }
        });
        task.setServiceType(ServiceTask.ServiceType.MyChart_2013_Service);
        task.sendRequest("Telemedicine/SetStreamingStatus", body, AppSession.getRequestHeaders());
        // Not sticky: if the process is killed, the system does not restart the service to resend.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
