/*
 * Flips the visit screen's microphone with each tap by passing the opposite of audioMuted to
 * setMicMuted. The screen is held weakly, so a tap after it is gone does nothing.
 */
package epic.mychart.android.library.telemedicine.vidyo;

import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Turns the patient's microphone off or on.
 */
class MicClickListener implements View.OnClickListener {
    private final WeakReference<VidyoVisitActivity> activity;

    MicClickListener(VidyoVisitActivity activity) {
        this.activity = new WeakReference<>(activity);
    }

    @Override
    public void onClick(View view) {
        VidyoVisitActivity visit = activity.get();
        if (visit != null) {
            visit.setMicMuted(!visit.audioMuted);
        }
    }
}
