/*
 * Tests the scheduling start screen. It lists the current patient's schedulable providers and,
 * when one is tapped, starts the slot picker with that provider and a map from department to
 * provider IDs. open builds the screen from the library-origin intent and waits for its loading
 * view to hide. providerNames reads the list adapter, whose items are provider-name strings.
 * Switching the current patient index and reopening shows that the list follows the selected
 * patient.
 */
package epic.mychart.android.library.scheduling

import android.view.View
import android.widget.ListView
import epic.mychart.android.library.PortalTest
import epic.mychart.android.library.R
import epic.mychart.android.library.sharedmodel.Provider
import epic.mychart.android.library.utilities.AppSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ScheduleStartActivityTest : PortalTest() {

    private fun open(): ScheduleStartActivity {
        val intent = ScheduleStartActivity.makeIntent(app, ScheduleStartActivity.ScheduleOrigin.LIBRARY)
        val activity = Robolectric.buildActivity(ScheduleStartActivity::class.java, intent).setup().get()
        // waitUntil runs the main looper for at most 10 seconds while the providers load.
        waitUntil { activity.requireViewById<View>(R.id.wp_sch_start_loading).visibility == View.GONE }
        return activity
    }

    private fun ScheduleStartActivity.providerNames(): List<String> {
        val list = requireViewById<ListView>(R.id.wp_sch_start_providers)
        // Each adapter item must be a String; any other type fails the cast.
        return (0 until list.adapter.count).map { list.adapter.getItem(it) as String }
    }

    @Test
    fun listsThePatientsSchedulableProvidersAndOpensTheSlotPickerForOne() {
        assertNull(signIn("jtaylor", "Walk-2027"))
        val start = open()
        assertEquals(listOf("Dr. Elena Marsh", "Dr. Samuel Okoro"), start.providerNames())

        // Position 1 is the second listed provider, whose ID the assertions below expect as
        // PRV-202.
        start.requireViewById<ListView>(R.id.wp_sch_start_providers).performItemClick(null, 1, 1)
        val slots = shadowOf(start).nextStartedActivity
        assertEquals(SlotsViewActivity::class.java.name, slots.component!!.className)
        val provider = slots.getParcelableExtra<Provider>("epic.mychart.android.library.scheduling.SlotsViewActivity.intent_extra_provider")!!
        assertEquals("PRV-202", provider.id)
        // The map has one department key whose list holds only the tapped provider's ID.
        assertEquals(hashMapOf("DEP-20" to arrayListOf("PRV-202")),
            slots.getSerializableExtra("epic.mychart.android.library.scheduling.SlotsViewActivity.intent_extra_provider_ids"))

        // The proxy subject has a care team of its own.
        AppSession.setCurrentPatientIndex(app, 1)
        // open builds a new screen, which reads the patient index set above.
        assertEquals(listOf("Dr. Rina Holloway"), open().providerNames())
    }
}
