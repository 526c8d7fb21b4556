/*
 * Animation callback that removes the toolbar from the layout when its hide animation ends; the
 * start and repeat callbacks do nothing.
 */
package epic.mychart.android.library.telemedicine.vidyo;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

/**
 * Hides the toolbar once its hide animation ends.
 */
class HideAnimationListener implements Animation.AnimationListener {
    private final WeakReference<VidyoVisitActivity> activity;

    HideAnimationListener(VidyoVisitActivity activity) {
        this.activity = new WeakReference<>(activity);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        VidyoVisitActivity visit = activity.get();
        if (visit != null) {
            // GONE is set only at the end so the toolbar stays visible while the animation plays.
            // Skipped if the activity has been collected.
            visit.toolbarLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
