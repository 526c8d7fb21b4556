package epic.mychart.android.library.telemedicine.vidyo;

import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * Signs the visit in to the video portal once the screen has been created. The video client
 * needs no set-up first.
 */
class LoginTask {
    private final WeakReference<VidyoVisitActivity> activity;

    LoginTask(Context context, VidyoVisitActivity activity) {
        // Only the screen is held, weakly, so a visit that has closed is not kept alive; the
        // context is not kept.
        this.activity = new WeakReference<>(activity);
    }

    void execute() {
        VidyoVisitActivity visit = activity.get();
        if (visit != null) {
            // The sign-in is posted to the screen's handler, so it runs later from that queue and
            // not inside this call.
            visit.handler.post(visit.delayedRunnable);
        }
    }
}
