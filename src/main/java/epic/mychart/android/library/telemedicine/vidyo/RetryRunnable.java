/*
 * When posted, runs the visit screen's portal sign-in through a weak reference, so a retry queued
 * after the screen is gone does nothing.
 */
package epic.mychart.android.library.telemedicine.vidyo;

import java.lang.ref.WeakReference;

/**
 * Signs in to the video portal (again).
 */
class RetryRunnable implements Runnable {
    private final WeakReference<VidyoVisitActivity> activity;

    RetryRunnable(VidyoVisitActivity activity) {
        this.activity = new WeakReference<>(activity);
    }

    @Override
    public void run() {
        VidyoVisitActivity visit = activity.get();
        if (visit != null) {
            visit.loginToVidyo();
        }
    }
}
