package epic.mychart.android.library.telemedicine.vidyo;

import java.lang.ref.WeakReference;

/**
 * Ends the switch to full-screen video: streaming statuses may be sent again, and the camera
 * comes back unless the user turned it off.
 */
class SwitchDelayRunnable implements Runnable {
    private final WeakReference<VidyoVisitActivity> activity;

    SwitchDelayRunnable(VidyoVisitActivity activity) {
        this.activity = new WeakReference<>(activity);
    }

    @Override
    public void run() {
        VidyoVisitActivity visit = activity.get();
        if (visit == null) {
            return;
        }
        // The blocked update that follows a pending change allows updates again.
        visit.pendingStatusChange = true;
        // Sends the state as it is now, since changes made during the switch were not sent.
        visit.updateStreamingState(visit.getStreamingState());
        // The camera comes back only if the user's own camera mute is off.
        if (!visit.cameraMuted) {
            visit.chartManager.muteCamera(false);
        }
    }
}
