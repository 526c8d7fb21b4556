/*
 * Makes the visit screen's toolbar visible as soon as its show animation begins, so the toolbar is
 * on screen for the whole animation. The end and repeat callbacks do nothing.
 */
package epic.mychart.android.library.telemedicine.vidyo;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

/**
 * Shows the toolbar as its show animation starts.
 */
class ShowAnimationListener implements Animation.AnimationListener {
    private final WeakReference<VidyoVisitActivity> activity;

    ShowAnimationListener(VidyoVisitActivity activity) {
        this.activity = new WeakReference<>(activity);
    }

    @Override
    public void onAnimationStart(Animation animation) {
        VidyoVisitActivity visit = activity.get();
        // A collected screen is skipped, because the listener holds it only weakly.
        if (visit != null) {
            visit.toolbarLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
