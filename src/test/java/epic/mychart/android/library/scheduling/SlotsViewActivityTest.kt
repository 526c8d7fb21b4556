/*
 * Tests the slot picker for one provider at one department, and defines waitUntil, which the other
 * screen tests import. open builds the screen for a date range and waits until the loading view is
 * gone and every date in the date strip has finished loading, so slot lists are complete when
 * read. Slots are compared as UTC instant strings. Booking is tested with two screens opened on
 * the same range: a booking made from one screen makes the other screen's retry fail, and that
 * screen then drops the slot.
 */
package epic.mychart.android.library.scheduling

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.ListView
import android.widget.TextView
import epic.mychart.android.library.PortalTest
import epic.mychart.android.library.R
import epic.mychart.android.library.sharedmodel.Provider
import epic.mychart.android.library.utilities.DateFormatter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SlotsViewActivityTest : PortalTest() {

    /** Dr. Marsh (PRV-201): Mondays 09:00-11:00 in 30-minute slots, Fridays one slot at 08:00, UTC. */
    private fun open(start: String, end: String): SlotsViewActivity {
        // The map sends PRV-201 at DEP-10 for the picker to load; the Provider object passed is
        // empty.
        val intent = SlotsViewActivity.createIntent(app, hashMapOf("DEP-10" to arrayListOf("PRV-201")),
            date(start), date(end), -1, Provider(), ScheduleStartActivity.ScheduleOrigin.LIBRARY)
        val activity = Robolectric.buildActivity(SlotsViewActivity::class.java, intent).setup().get()
        // Waits for the following dates too, which the screen loads one after another.
        val dates = activity.dateRecyclerView.adapter as DateAdapter
        waitUntil {
            activity.requireViewById<View>(R.id.SlotsView_Loading).visibility == View.GONE &&
                (0 until dates.itemCount).all { dates.getItem(it).loadState >= DateSlots.LoadState.Unavailable }
        }
        return activity
    }

    /**
     * The !! makes an unparseable date text fail at once.
     */
    private fun date(text: String) = DateFormatter.parse(text, DateFormatter.DateFormatStyle.SERVER_DATE)!!

    private fun SlotsViewActivity.slotList() = requireViewById<ListView>(R.id.SlotsView_SlotList)

    private fun SlotsViewActivity.slotTimes() =
        (0 until slotList().adapter.count).map { (slotList().adapter.getItem(it) as Slot).start.toInstant().toString() }

    @Test
    fun slotsLoadPerDateAndABookedSlotIsGoneAndCannotBeBookedTwice() {
        assertNull(signIn("jtaylor", "Walk-2027"))
        // Sunday has no hours, so the picker moves on to Monday.
        val first = open("2030-03-03", "2030-03-10")
        // Opened before any booking, so this screen still holds the 09:00 slot after the first
        // screen books it.
        val second = open("2030-03-03", "2030-03-10")
        assertEquals(listOf("2030-03-04T09:00:00Z", "2030-03-04T09:30:00Z", "2030-03-04T10:00:00Z", "2030-03-04T10:30:00Z"),
            first.slotTimes())

        first.slotList().performItemClick(null, 0, 0)
        waitUntil { first.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(first).resultCode)
        assertTrue(shadowOf(first).resultIntent.getStringExtra(SlotsViewActivity.EXTRA_CSN)!!.startsWith("CSN-"))

        // The other screen still offers 09:00; booking it again fails and the date loads again without it.
        second.slotList().performItemClick(null, 0, 0)
        // The failed booking reloads the date, so the test waits for the list to shrink from 4
        // slots to 3.
        waitUntil { second.slotTimes().size == 3 }
        assertEquals("2030-03-04T09:30:00Z", second.slotTimes()[0])
        assertEquals(listOf("2030-03-04T09:30:00Z", "2030-03-04T10:00:00Z", "2030-03-04T10:30:00Z"),
            open("2030-03-03", "2030-03-10").slotTimes())
    }

    @Test
    fun aDayWithoutOpenSlotsShowsTheEmptyState() {
        assertNull(signIn("jtaylor", "Walk-2027"))
        val friday = open("2030-03-08", "2030-03-15")
        assertEquals(listOf("2030-03-08T08:00:00Z"), friday.slotTimes())
        friday.slotList().performItemClick(null, 0, 0)
        waitUntil { friday.isFinishing }

        val again = open("2030-03-08", "2030-03-15")
        // The only slot on that day was just booked, so the list is empty.
        assertEquals(0, again.slotList().adapter.count)
        val empty = again.requireViewById<TextView>(R.id.SlotsView_Empty)
        assertEquals(View.VISIBLE, empty.visibility)
        // The empty text is the resource string with the date formatted in DATE style, so it
        // follows the test's locale.
        assertEquals(app.getString(R.string.wp_slotsview_empty_with_date,
            DateFormatter.format(app, date("2030-03-08"), DateFormatter.DateFormatStyle.DATE)), empty.text.toString())
    }
}

/** Runs the main looper until the condition holds. */
internal fun waitUntil(condition: () -> Boolean) {
    // Each pass sleeps 5 ms and then idles the main looper so posted callbacks run. That gives
    // roughly 2000 passes before the 10-second deadline. A condition that is already true returns
    // without any idling.
    val deadline = System.currentTimeMillis() + 10_000
    while (!condition()) {
        // Once past the deadline, check throws IllegalStateException with "condition not met".
        check(System.currentTimeMillis() < deadline) { "condition not met" }
        Thread.sleep(5)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
