/*
 * Click handler for the hang-up button that calls the visit's hangUp. It holds the activity weakly
 * so the listener does not keep a closed screen in memory.
 */
package epic.mychart.android.library.telemedicine.vidyo;

import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Hangs up; the button takes no second tap.
 */
class HangupClickListener implements View.OnClickListener {
    private final WeakReference<VidyoVisitActivity> activity;

    HangupClickListener(VidyoVisitActivity activity) {
        this.activity = new WeakReference<>(activity);
    }

    @Override
    public void onClick(View view) {
        VidyoVisitActivity visit = activity.get();
        if (visit != null) {
            // Disabled before hangUp so a second tap cannot start another hang-up; nothing here
            // enables it again.
            view.setClickable(false);
            visit.hangUp();
        }
    }
}
