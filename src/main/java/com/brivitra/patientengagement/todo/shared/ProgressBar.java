/*
 * Draws a horizontal bar whose filled share comes from the layout weights of a progress view and a
 * filler view inside a LinearLayout, with a checkmark shown at completion. setPercent clamps the
 * value, cancels any running animation and animates the wrapper's weight property through
 * ObjectAnimator. When the bar reaches or leaves full, it runs a checkmark fade in sequence with
 * the bar. updateColors tints the GradientDrawable backgrounds, showing a half-transparent track
 * colour at zero and the fill colour otherwise.
 */
package com.brivitra.patientengagement.todo.shared;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.Keep;
import androidx.core.content.res.ResourcesCompat;

import com.brivitra.patientengagement.todo.R;

public class ProgressBar extends FrameLayout {

    private View progressView;
    private View backgroundView;
    private ImageView checkmark;
    private float percent; // Valid values: 0.0 - 1.0

    private int trackColor;
    private int fillColor;
    private int progressColor;

    /**
     * Gives ObjectAnimator a weight property to drive; keeping the progress and filler weights
     * summing to 1 is what sizes the bar.
     */
    private ViewWeightAnimationWrapper weightWrapper;

    /**
     * Kept so a new setPercent can cancel the animation still running instead of letting two
     * animators drive the same weight.
     */
    private AnimatorSet runningAnimator;

    public ProgressBar(Context context) {
        this(context, null);
    }

    public ProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.wp_todo_progress_bar_layout, this);

        progressView = findViewById(R.id.wp_progress_bar_progress_view);
        View fillerView = findViewById(R.id.wp_progress_bar_filler_view);
        weightWrapper = new ViewWeightAnimationWrapper(progressView, fillerView);
        backgroundView = findViewById(R.id.wp_progress_bar_background_view);
        checkmark = findViewById(R.id.wp_todo_progress_bar_checkmark);

        // mutate() gives each view its own drawable state, so colours set later in updateColors
        // don't carry over to other users of the same resource.
        backgroundView.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.wp_progress_bar, null).mutate());
        progressView.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.wp_progress_bar, null).mutate());

        trackColor = Color.rgb(196, 196, 196);
        fillColor = Color.rgb(0, 128, 255);
        progressColor = Color.rgb(0, 128, 255);
        percent = 0.0f;
    }

    private class ViewWeightAnimationWrapper {
        private View progressView;
        private View fillerView;

        public ViewWeightAnimationWrapper(View progress, View filler) {
            // Both views need LinearLayout parameters because setWeight casts to them; any other
            // parent fails here with IllegalArgumentException while the bar is being constructed.
            if (progress.getLayoutParams() instanceof LinearLayout.LayoutParams &&
                filler.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                progressView = progress;
                fillerView = filler;
            } else {
                throw new IllegalArgumentException("The view should have LinearLayout as a parent");
            }
        }

        public float getWeight() {
            return ((LinearLayout.LayoutParams) progressView.getLayoutParams()).weight;
        }

        @Keep
        public void setWeight(float weight) {
            LinearLayout.LayoutParams progressParams =
                    (LinearLayout.LayoutParams) progressView.getLayoutParams();
            LinearLayout.LayoutParams fillerParams =
                    (LinearLayout.LayoutParams) fillerView.getLayoutParams();
            // Skips the relayout when the weight hasn't changed.
            if (progressParams.weight == weight) {
                return;
            }
            progressParams.weight = weight;
            // The filler takes the rest of the row; a weight of 0.3 leaves 0.7 for the filler.
            fillerParams.weight = 1.0f - weight;
            // Changed layout params only take effect once the parent lays out again.
            progressView.getParent().requestLayout();
        }
    }

    private void updateColors() {
        // Both backgrounds must be GradientDrawable instances for these casts, which the
        // constructor provides from the same drawable resource.
        GradientDrawable progressBackground = (GradientDrawable) progressView.getBackground();
        GradientDrawable trackBackground = (GradientDrawable) backgroundView.getBackground();

        progressBackground.setColor(progressColor);
        // At zero progress the track shows trackColor at alpha 128 of 255; any other value paints
        // it with fillColor at full opacity.
        if (percent == 0.0f) {
            trackBackground.setColor(trackColor);
            trackBackground.setAlpha(128);
        } else {
            trackBackground.setColor(fillColor);
            trackBackground.setAlpha(255);
        }
    }

    public void setColors(@ColorInt int trackColor, @ColorInt int fillColor,
                          @ColorInt int progressColor) {
        this.trackColor = trackColor;
        this.fillColor = fillColor;
        this.progressColor = progressColor;
        updateColors();
    }

    /**
     * A value of NaN, any negative float value, 0f will set the progressbar to 0 width. A positive float value between 0 and 1.0f
     * will set the progressbar to the relative width. A value greater than 1 will set the progress bar to 100 percent.
     *
     * @param percentage percent of loading completed
     */
    public void setPercent(float percentage) {
        if (runningAnimator != null) {
            runningAnimator.cancel();
        }
        AnimatorSet percentAnimator = new AnimatorSet();
        runningAnimator = percentAnimator;

        float oldPercent = this.percent;
        // Clamps to 0..1: NaN or -0.2 becomes 0, 1.5 becomes 1, and 0.4 stays 0.4.
        if (Double.isNaN(percentage) || percentage < 0f) {
            this.percent = 0f;
        } else if (percentage > 1f) {
            this.percent = 1f;
        } else {
            this.percent = percentage;
        }

        // Starts from the weight currently on the view, which after a cancel may be partway
        // through the previous animation.
        ObjectAnimator progressBarAnimator = ObjectAnimator.ofFloat(weightWrapper, "weight",
                weightWrapper.getWeight(), this.percent);
        // Reaching full: the bar moves for 300 ms and then the checkmark fades in for 200 ms; this
        // branch also runs when the old value was already 1.
        if (this.percent == 1) {
            // set up progress bar animator
            // set up checkmark animator then attach animators
            ObjectAnimator checkmarkAnimator = ObjectAnimator.ofFloat(checkmark, "alpha",
                    checkmark.getAlpha(), 1f);
            checkmarkAnimator.setDuration(200);

            progressBarAnimator.setDuration(300);

            percentAnimator.play(progressBarAnimator).before(checkmarkAnimator);
            percentAnimator.start();
        } else if (oldPercent == 1) {
            // setup progress bar animator
            // set up checkmark animator, then attach animators
            ObjectAnimator checkmarkAnimator = ObjectAnimator.ofFloat(checkmark, "alpha",
                    checkmark.getAlpha(), 0f);
            checkmarkAnimator.setDuration(200);

            progressBarAnimator.setDuration(300);

            // Leaving full: the checkmark fades out over 200 ms, and only then does the bar move
            // over 300 ms.
            percentAnimator.play(checkmarkAnimator).before(progressBarAnimator);
            percentAnimator.start();
        } else {
            // set up progress bar animator
            // Animator start progress bar animation
            progressBarAnimator.setDuration(500);
            // Any other change animates only the bar, over 500 ms.
            percentAnimator.play(progressBarAnimator);
            percentAnimator.start();
        }
        Log.e("AnimationStarted", String.valueOf(this.percent));
        // Colours switch at once, while the width is still animating.
        updateColors();
    }

}
