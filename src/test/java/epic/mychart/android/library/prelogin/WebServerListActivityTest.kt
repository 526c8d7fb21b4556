/*
 * Tests the organization directory screen. open builds the activity and waits until its loading
 * view is gone. Under the default locale, organizations show in an expandable list grouped by
 * market, and a search switches to a flat list whose single footer shows when nothing matches.
 * Under en-rGB the flat list shows from the start. Picking an organization finishes the screen
 * with RESULT_OK, returns the organization as a parcelable extra and stores its server URL.
 */
package epic.mychart.android.library.prelogin

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.ExpandableListView
import android.widget.ListView
import epic.mychart.android.library.PortalTest
import epic.mychart.android.library.R
import epic.mychart.android.library.customobjects.MyChartManager
import epic.mychart.android.library.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class WebServerListActivityTest : PortalTest() {

    private fun open(): WebServerListActivity {
        val activity = Robolectric.buildActivity(WebServerListActivity::class.java).setup().get()
        // waitFor polls until the directory has loaded, so callers can read the adapters at once.
        waitFor { activity.requireViewById<View>(R.id.wp_WebServers_Loading).visibility == View.GONE }
        return activity
    }

    @Test
    fun usOrganizationsAreGroupedByMarketAndTheChosenOneIsSavedAndReturned() {
        // The directory is read from the server set on the device; the choice replaces it.
        MyChartManager.setServerUrl(app, server.baseUrl().replace("127.0.0.1", "localhost"))
        val activity = open()
        val markets = activity.requireViewById<ExpandableListView>(R.id.wp_WebServers_SectionedList)
        assertEquals(View.VISIBLE, markets.visibility)
        val adapter = markets.expandableListAdapter
        // The groups come out with "Other" after the named markets; group 3 is therefore where the
        // child at index 0 is read.
        assertEquals(listOf("Kentucky", "Michigan", "Ohio", "Other"), (0 until adapter.groupCount).map { adapter.getGroup(it) })
        assertEquals("Prairie View Medical", (adapter.getChild(3, 0) as WebServer).name)

        // Flat positions count group headers and the children of expanded groups only. With groups
        // 0 and 1 collapsed and group 2 expanded, positions 0 to 2 are the three headers and
        // position 3 is group 2's first child.
        markets.expandGroup(2)
        markets.performItemClick(null, 3, 0)

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val chosen = shadowOf(activity).resultIntent
            .getParcelableExtra<WebServer>("epic.mychart.android.library.prelogin.PreferredProvidersActivity.Extra_addorgid")!!
        assertEquals("Riverbend Health Partners", chosen.name)
        assertEquals(server.baseUrl(), MyChartManager.getServerUrl(app))
    }

    @Test
    fun inTheUsASearchFiltersItsOrganizationsAndClearingItRemovesTheEmptyState() {
        val activity = open()
        val list = activity.requireViewById<ListView>(R.id.wp_WebServers_ServerList)
        val search = activity.requireViewById<EditText>(R.id.wp_webserversearch_searchbox)
        // A query switches from the sectioned list to the flat list; the filtered result is
        // awaited rather than asserted at once.
        search.setText("river")
        waitFor { list.visibility == View.VISIBLE && list.adapter.count == 1 }
        assertEquals("Riverbend Health Partners", (list.adapter.getItem(0) as WebServer).name)

        search.setText("Mayo")
        // A query with no matches adds exactly one footer, the empty state.
        waitFor { list.footerViewsCount == 1 }
        search.setText("")
        // Clearing the search removes the footer without any wait and shows the sectioned list
        // again.
        assertEquals(0, list.footerViewsCount)
        assertEquals(View.VISIBLE, activity.requireViewById<ExpandableListView>(R.id.wp_WebServers_SectionedList).visibility)
    }

    @Test
    @Config(qualifiers = "en-rGB")
    fun elsewhereASearchFiltersTheListAndAMissShowsTheEmptyState() {
        val activity = open()
        val list = activity.requireViewById<ListView>(R.id.wp_WebServers_ServerList)
        assertEquals(View.VISIBLE, list.visibility)
        // Outside the US the flat list is visible before any search and holds both organizations.
        assertEquals(2, list.adapter.count)

        val search = activity.requireViewById<EditText>(R.id.wp_webserversearch_searchbox)
        search.setText("quay")
        waitFor { list.adapter.count == 1 }
        assertEquals("North Quay Hospitals", (list.adapter.getItem(0) as WebServer).name)
        assertEquals(0, list.footerViewsCount)

        search.setText("Mayo")
        waitFor { list.footerViewsCount == 1 }
        // With a footer, ListView wraps its adapter in a HeaderViewListAdapter whose count
        // includes footers, so 1 here means no matches.
        assertEquals(1, list.adapter.count) // the footer alone
        assertEquals(View.VISIBLE, list.visibility)
        // A miss leaves the screen open.
        assertTrue(!activity.isFinishing)
    }
}
