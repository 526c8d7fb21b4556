/*
 * Runnable that asks the visit to hide its toolbar. It holds only a weak reference, so it does
 * nothing once the activity has been garbage-collected.
 */
package epic.mychart.android.library.telemedicine.vidyo;

import java.lang.ref.WeakReference;

/**
 * Hides the visit's toolbar.
 */
class HideToolbarRunnable implements Runnable {
    private final WeakReference<VidyoVisitActivity> activity;

    HideToolbarRunnable(VidyoVisitActivity activity) {
        this.activity = new WeakReference<>(activity);
    }

    @Override
    public void run() {
        VidyoVisitActivity visit = activity.get();
        if (visit != null) {
            visit.hideToolbar();
        }
    }
}
