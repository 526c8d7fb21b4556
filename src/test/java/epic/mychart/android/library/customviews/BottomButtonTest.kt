/*
 * Checks under Robolectric that a BottomButton tied to a RecyclerView shrinks while the list is
 * scrolled down and returns to its full width at the top. It also checks that a new label is drawn
 * in upper case. Width is read from the view's outline provider, and the label from a Canvas that
 * records the drawText call, so no pixels are compared.
 */
package epic.mychart.android.library.customviews

import android.app.Activity
import android.graphics.Canvas
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BottomButtonTest {

    @Test
    fun collapsesWhileTheListScrollsDownAndExpandsAtTheTop() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = Rows()
        }
        val attributes = Robolectric.buildAttributeSet().addAttribute(android.R.attr.text, "Schedule")
            .addAttribute(android.R.attr.src, "@drawable/wp_notification_icon").build()
        // The button is built from an attribute set that carries text and src, the same way
        // inflation from XML would pass them.
        val button = BottomButton(activity, attributes)
        button.setRecyclerView(list)
        activity.setContentView(FrameLayout(activity).apply {
            addView(list, FrameLayout.LayoutParams(MATCH, MATCH))
            addView(button, FrameLayout.LayoutParams(MATCH, 100))
        })
        idle()
        val expanded = outlineWidth(button)

        // Sixty rows of 200 px make the list far taller than the screen, so scrolling by 3000
        // moves it down; the collapsed outline must be under half the expanded width. Scrolling
        // back by more than the content height lands exactly at the top.
        list.scrollBy(0, 3000)
        idle()
        val collapsed = outlineWidth(button)
        assertTrue("$collapsed < $expanded", collapsed < expanded / 2)

        list.scrollBy(0, -10000)
        idle()
        assertEquals(expanded, outlineWidth(button))

        // a new label is drawn once the button is shown
        button.setText("Cancel")
        idle()
        assertEquals("CANCEL", drawnText(button))
    }

    private fun outlineWidth(button: View): Int {
        val outline = Outline()
        button.outlineProvider.getOutline(button, outline)
        return Rect().also { outline.getRect(it) }.width()
    }

    private fun drawnText(button: View): String? {
        // Keeps the string from the last drawText(String, x, y, Paint) call; null means the button
        // drew no text through that overload.
        var text: String? = null
        button.draw(object : Canvas() {
            override fun drawText(drawn: String, x: Float, y: Float, paint: Paint) { text = drawn }
        })
        return text
    }

    /**
     * Advances the main looper by one second, so scroll callbacks and any width change finish
     * before a measurement.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    private class Rows : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(TextView(parent.context).apply { height = 200 }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = "Row $position"
        }

        override fun getItemCount() = 60
    }

    private companion object {
        const val MATCH = ViewGroup.LayoutParams.MATCH_PARENT
    }
}
