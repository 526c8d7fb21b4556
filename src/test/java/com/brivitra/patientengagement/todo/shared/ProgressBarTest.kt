/*
 * Checks the to-do ProgressBar. setColors paints its track and fill, setPercent sets the fill's
 * layout weight, and the checkmark appears only once the bar is full. Each setPercent is followed
 * by a second of fake time so that any animation can finish before the assertions read the views.
 */
package com.brivitra.patientengagement.todo.shared

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.brivitra.patientengagement.todo.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ProgressBarTest {

    @Test
    fun theFillFollowsThePercentAndTheCheckmarkShowsWhenDone() {
        val bar = ProgressBar(RuntimeEnvironment.getApplication())
        val progress = bar.findViewById<View>(R.id.wp_progress_bar_progress_view)
        val checkmark = bar.findViewById<ImageView>(R.id.wp_todo_progress_bar_checkmark)
        // The assertions show which argument goes where: the second colour paints the background
        // view and the third paints the progress view. The first colour is not checked.
        bar.setColors(Color.LTGRAY, Color.YELLOW, Color.BLUE)

        bar.setPercent(0.4f)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The weight equals the fraction given, so 0.4 gives 0.4. Below full, the checkmark stays
        // transparent.
        assertEquals(0.4f, (progress.layoutParams as LinearLayout.LayoutParams).weight, 0.001f)
        assertEquals(0f, checkmark.alpha)
        assertEquals(Color.BLUE, (progress.background as GradientDrawable).color!!.defaultColor)
        assertEquals(Color.YELLOW, (bar.findViewById<View>(R.id.wp_progress_bar_background_view).background as GradientDrawable).color!!.defaultColor)

        // A value above 1 is capped: 3f gives a weight of 1 and a fully opaque checkmark.
        bar.setPercent(3f)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(1f, (progress.layoutParams as LinearLayout.LayoutParams).weight, 0.001f)
        assertEquals(1f, checkmark.alpha)
    }
}
