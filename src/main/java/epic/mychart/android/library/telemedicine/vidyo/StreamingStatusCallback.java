package epic.mychart.android.library.telemedicine.vidyo;

import epic.mychart.android.library.customobjects.ErrorInfo;
import epic.mychart.android.library.utilities.ServiceTask;

import java.lang.ref.WeakReference;

/**
 * Lets the next streaming status go out on its own task once this one is answered. A status the
 * server did not take is not sent again: the next change sends the state then.
 */
class StreamingStatusCallback implements ServiceTask.Listener<String> {
    private final WeakReference<VidyoVisitActivity> activity;

    StreamingStatusCallback(VidyoVisitActivity activity) {
        this.activity = new WeakReference<>(activity);
    }

    @Override
    public void onTaskCompleted(String response) {
        done();
    }

    @Override
    public void onTaskFailed(ErrorInfo error) {
        done();
    }

    private void done() {
        VidyoVisitActivity visit = activity.get();
        if (visit != null) {
            // Clearing the task marks none as in flight, which lets the next status go out. This
            // is done on failure too, so one failed send blocks no later ones.
            visit.serviceTask = null;
        }
    }
}
