package epic.mychart.android.library.telemedicine.vidyo;

import epic.mychart.android.library.api.timer.WPAPIIdleTimer;

import java.lang.ref.WeakReference;

/**
 * Ends the visit when the user times out: the leave notice goes out while the session still
 * lasts, and the screen closes once the user is signed out (the video client signs out with it).
 */
class IdleTimeoutListener implements WPAPIIdleTimer.IWPOnIdleTimeoutListener {
    private final WeakReference<VidyoVisitActivity> activity;

    IdleTimeoutListener(VidyoVisitActivity activity) {
        this.activity = new WeakReference<>(activity);
    }

    @Override
    public void onIdleTimeout() {
        VidyoVisitActivity visit = activity.get();
        if (visit != null) {
            // Set before handleLogout, so it already sees that retrying is no longer allowed.
            visit.retryAllowed = false;
            visit.handleLogout();
        }
    }

    @Override
    public void onIdleTimeoutComplete() {
        VidyoVisitActivity visit = activity.get();
        if (visit != null) {
            // The screen closes only when the timeout has completed, not at the first notice.
            visit.finish();
        }
    }
}
