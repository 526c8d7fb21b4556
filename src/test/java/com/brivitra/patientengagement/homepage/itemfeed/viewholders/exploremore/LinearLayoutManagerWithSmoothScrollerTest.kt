/*
 * Checks that a smooth scroll with LinearLayoutManagerWithSmoothScroller stops with the target
 * item's left edge at the configured offset, not flush with the list's start. It builds a
 * horizontal list 300 pixels wide holding fifty items of 100 pixels each. It lets the main looper
 * lay the list out, smooth-scrolls to item 30 and advances the fake clock until the animation is
 * over. Only then does it read the item's position.
 */
package com.brivitra.patientengagement.homepage.itemfeed.viewholders.exploremore

import android.app.Activity
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LinearLayoutManagerWithSmoothScrollerTest {

    @Test
    fun scrollsTheListToThePositionLessTheOffset() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val manager = LinearLayoutManagerWithSmoothScroller(activity, RecyclerView.HORIZONTAL, false)
        // With an offset of 20, item 30 should come to rest 20 pixels from the list's left edge.
        manager.setScrollOffset(20)
        val list = RecyclerView(activity).apply {
            layoutManager = manager
            adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                    object : RecyclerView.ViewHolder(TextView(parent.context).apply { layoutParams = ViewGroup.LayoutParams(100, 100) }) {}
                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
                override fun getItemCount() = 50
            }
        }
        activity.setContentView(list, ViewGroup.LayoutParams(300, 100))
        shadowOf(Looper.getMainLooper()).idle()

        list.smoothScrollToPosition(30)
        // A bare idle() runs only the work already queued and does not move the clock the scroll
        // animation runs on. Five seconds of fake time let the animation finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        // findViewByPosition returns null when item 30 is not laid out, so the !! fails the test
        // if the scroll never reached that item.
        assertEquals(20, manager.findViewByPosition(30)!!.left)
    }
}
