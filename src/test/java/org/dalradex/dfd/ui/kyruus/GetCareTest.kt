/*
 * Drives Get care from the app's launch through its screens. It covers the emergency call dialog,
 * signing up or in, the care team shown when signed in, provider search with typeahead, filters,
 * paging, empty and failure states, provider detail and in-person care locations. The private
 * helpers all read the shared activity field, so openGetCare or the test itself must set it before
 * any helper runs. onScreen, find and view look up ids inside the fragment currently shown, not
 * the whole activity, so an id reused across screens reaches the screen on top.
 */
package org.dalradex.dfd.ui.kyruus

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import android.os.Looper
import android.widget.AutoCompleteTextView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.syladex.scldata.data.model.KyruusConfig
import com.syladex.scldata.data.settings.AppSettings
import epic.mychart.android.library.answerAfter
import epic.mychart.android.library.api.authentication.WPAPIAuthentication
import org.dalradex.dfd.currentFragment
import org.dalradex.dfd.launchApp
import org.dalradex.dfd.runUntil
import org.dalradex.dfd.screen
import org.dalradex.dfd.signInToLibrary
import org.dalradex.dfd.startStandInServer
import org.dalradex.dfd.stopApp
import org.dalradex.dfd.ui.MainActivity
import org.dalradex.dfd.visibleTexts
import org.dalradex.sclmychart.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import portalstub.PortalServer

/** Get care, the provider search and in-person care, from the app's start against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class GetCareTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own server, which tearDown
     * stops together with the app.
     */
    private val server: PortalServer = startStandInServer()
    private lateinit var activity: MainActivity

    @After
    fun tearDown() = stopApp(server)

    @Test
    fun signedOutGetCareAsksBeforeDialling911AndSendsScheduleToSignIn() {
        openGetCare()
        click(R.id.erHeader)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(activity.getString(R.string.er_call_description), dialog.findViewById<TextView>(android.R.id.message)?.text.toString())
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertEquals("tel:911", dialled())

        click(R.id.unauthTextSignup)
        // The test waits for the sign-up start rather than reading it at once, as the start may
        // come after the click returns.
        runUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(server.baseUrl() + "signup", shadowOf(activity).nextStartedActivity.dataString)
        // Signed out, the scheduling section leads to the login screen instead of starting an
        // activity.
        click(R.id.scheduleMammogramSection)
        onScreen(R.id.loginFragment)
    }

    @Test
    fun signedInGetCareShowsTheCareTeamAndOpensScheduling() {
        // Signs in before launching, so the app opens already signed in.
        signInToLibrary("jtaylor", "Walk-2027")
        openGetCare()
        val holder = view<View>(R.id.epicCareTeamFragmentHolder)
        runUntil { holder.isShown && visibleTexts(holder).isNotEmpty() }
        assertFalse(find<View>(R.id.careUnauthText)!!.isShown)
        // Waits until that string is no longer among the texts of the shown fragment's view.
        runUntil { activity.getString(R.string.app_get_care_fragment_8) !in visibleTexts(shown()!!.requireView()) }

        click(R.id.scheduleMammogramSection)
        runUntil { shadowOf(activity).peekNextStartedActivity() != null }
        // Signed in, scheduling starts an activity while navigation stays on Get care.
        assertEquals(activity.screen(), R.id.getCareFragment)
        WPAPIAuthentication.logout(activity)
    }

    @Test
    fun leavingBeforeTheCareTeamArrivesShowsItOnReturn() {
        signInToLibrary("jtaylor", "Walk-2027")
        val app = launchApp()
        activity = app.get()
        onScreen(R.id.homeFragment)
        // The tap, the wait for Get care and the pause and stop all run inside the answerAfter
        // block. The app is then started and resumed, and the care team must show on the restored
        // screen.
        answerAfter {
            click(R.id.btnGetCare)
            onScreen(R.id.getCareFragment)
            app.pause().stop()
        }
        app.start().resume()
        val holder = view<View>(R.id.epicCareTeamFragmentHolder)
        runUntil { holder.isShown && visibleTexts(holder).isNotEmpty() }
        WPAPIAuthentication.logout(activity)
    }

    @Test
    fun searchSuggestsAsTypedFillsTheChoiceAndFindsProvidersInTheChosenCity() {
        openSearch()
        val field = view<AutoCompleteTextView>(R.id.textViewInsurance)
        // The plan list fills after the screen shows, so the wait is on the adapter having items.
        // A missing adapter counts as zero.
        runUntil { (field.adapter?.count ?: 0) > 0 }
        val insurance = field.adapter
        assertTrue((0 until insurance.count).map { insurance.getItem(it) }.containsAll(listOf("Aetna PPO", "Medicare")))

        click(R.id.textViewProvider)
        // The typeahead screen reuses the id textViewProvider for its own input field, and find
        // reads it from the screen on top.
        onScreen(R.id.typeaheadSearchFragment2)
        view<TextView>(R.id.textViewProvider).text = "cardio"
        val suggestions = view<RecyclerView>(R.id.suggestionList)
        // Typing cardio must give exactly one suggestion. Tapping it goes back to the search
        // screen with the field filled.
        runUntil { visibleTexts(suggestions) == listOf("Cardiology") }
        suggestions.getChildAt(0).performClick()
        onScreen(R.id.providerSearchFragment)
        assertEquals("Cardiology", text(R.id.textViewProvider))

        click(R.id.textViewLocation)
        onScreen(R.id.locationSearchFragment)
        // The location screen also uses textViewProvider as the id of its input.
        view<TextView>(R.id.textViewProvider).text = "Decat"
        val cities = view<RecyclerView>(R.id.suggestionList)
        runUntil { visibleTexts(cities) == listOf("Decatur, IL 62521") }
        cities.getChildAt(0).performClick()
        onScreen(R.id.providerSearchFragment)
        assertEquals("Decatur, IL 62521", text(R.id.textViewLocation))

        click(R.id.btnSearch)
        assertEquals(listOf("James Ortiz, MD"), results())
    }

    @Test
    fun theChosenPlanNarrowsTheResults() {
        openSearch()
        view<AutoCompleteTextView>(R.id.textViewInsurance).setText("Cigna HMO")
        view<TextView>(R.id.textViewProvider).text = "Pediatrics"
        click(R.id.btnSearch)
        assertEquals(listOf("Karen Webb, NP"), results())

        // Going back keeps the typed specialty, so only the plan changes before the second search.
        // Cigna HMO gives one name; Medicaid gives a list that must include another.
        activity.onBackPressedDispatcher.onBackPressed()
        onScreen(R.id.providerSearchFragment)
        view<AutoCompleteTextView>(R.id.textViewInsurance).setText("Medicaid")
        click(R.id.btnSearch)
        assertTrue(results().contains("Carla Nguyen, MD"))
    }

    @Test
    fun resultsLoadASecondPageOnScrolling() {
        search("MD")
        val list = view<RecyclerView>(R.id.provider_list)
        // Each check scrolls to the last row. The wait ends only when the adapter holds 10 rows,
        // which needs a second page to have been added.
        runUntil {
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            list.adapter!!.itemCount == 10
        }
    }

    @Test
    fun resultsShowTheEmptyStateWhenNothingMatchesAndTheFailureStateWhenTheCallFails() {
        search("Podiatry")
        view<View>(R.id.search_errorState)
        assertEquals(activity.getString(R.string.empty_results_title), text(R.id.emptyTitle))

        // Replaces the provider-search configs in the Koin-held AppSettings with one that uses a
        // wrong secret at the same server path. The repeated search keeps the typed text and must
        // now end in the failure state.
        GlobalContext.get().get<AppSettings>().kyruusConfigs = listOf(
            KyruusConfig("dalradex-app", "wrong-secret", server.baseUrl() + "providersearch", "standin", "Stand-in"))
        activity.onBackPressedDispatcher.onBackPressed()
        onScreen(R.id.providerSearchFragment)
        click(R.id.btnSearch)
        onScreen(R.id.providerResultsFragment)
        view<View>(R.id.search_errorState)
        assertEquals(activity.getString(R.string.failure_results_title), text(R.id.emptyTitle))
    }

    @Test
    fun filterChoicesNarrowTheResults() {
        search("Family Medicine")
        assertEquals(listOf("Anna Reyes, MD", "Frank Adams, MD", "Irene Shah, MD"), results())

        click(R.id.filterLink)
        onScreen(R.id.filterFragment)
        val network = view<Spinner>(R.id.networkSpinner)
        // The network choices load after the filter screen opens, so the wait needs all 3 before
        // one is picked by its label.
        runUntil { (network.adapter?.count ?: 0) == 3 }
        // first throws if no choice has that label, which fails the test.
        network.setSelection((0 until network.count).first { network.getItemAtPosition(it) == "Riverbend Health" })
        click(R.id.newPatientsCheckbox)
        click(R.id.reverse_alpha)
        click(R.id.btnApply)
        // Two of the three earlier names remain, now in reverse alphabetical order.
        assertEquals(listOf("Irene Shah, MD", "Anna Reyes, MD"), results())
    }

    @Test
    fun detailShowsStickyTabsAndDialsMapsOnlyWithAMapsAppAndOpensTheWebsite() {
        search("Reyes")
        assertEquals(listOf("Anna Reyes, MD"), results())
        view<RecyclerView>(R.id.provider_list).getChildAt(0).performClick()
        onScreen(R.id.providerDetailFragment)
        val rows = view<RecyclerView>(R.id.providerRecycler)
        runUntil { rows.findViewById<View>(R.id.callLocation) != null }
        // Adapter position 1 must report itself as a sticky header through isStickyHeader.
        assertTrue((rows.adapter as ProviderListAdapter).isStickyHeader(1))
        assertEquals("Riverbend Family Medicine", (rows.findViewById<TextView>(R.id.locationName)).text.toString())

        rows.findViewById<View>(R.id.callLocation).performClick()
        assertEquals("tel:217-555-0100", dialled())
        rows.findViewById<View>(R.id.directionsLocation).performClick()
        // With no app resolving the maps intent, tapping directions starts nothing.
        assertNull(shadowOf(activity).nextStartedActivity)
        installMapsApp("100 Main St Springfield, IL 62701")
        rows.findViewById<View>(R.id.directionsLocation).performClick()
        // installMapsApp registered this address. Uri.encode turns each space into %20 and the
        // comma into %2C, giving 100%20Main%20St%20Springfield%2C%20IL%2062701.
        assertEquals("geo:0,0?q=100%20Main%20St%20Springfield%2C%20IL%2062701", shadowOf(activity).nextStartedActivity.dataString)
        click(R.id.bookAppointment)
        assertEquals("https://book.example.org/providers/1001", shadowOf(activity).nextStartedActivity.dataString)

        rows.findViewById<View>(R.id.aboutTab).performClick()
        runUntil { rows.findViewById<TextView>(R.id.aboutText)?.isShown == true }
        assertTrue(text(R.id.aboutText).startsWith("Dr. Reyes cares for whole families"))
    }

    @Test
    fun inPersonCareListsTheLocationsOfCareWithErDialogAndDialling() {
        openGetCare()
        click(R.id.inPersonVisit)
        onScreen(R.id.inPersonCareFragment)
        val list = view<RecyclerView>(R.id.providerList)
        // Waits until all 6 locations are in the adapter and the first is on screen. Scrolling to
        // 5 and back to 0 then checks that both the last and the first rows bind.
        runUntil { list.adapter?.itemCount == 6 && visibleTexts(list).contains("Riverbend Emergency Room") }
        list.scrollToPosition(5)
        runUntil { visibleTexts(list).contains("Chatham Walk-In Care") }
        list.scrollToPosition(0)
        runUntil { visibleTexts(list).contains("Riverbend Emergency Room") }

        // findViewById returns the first call button found in the list's view tree.
        list.findViewById<View>(R.id.callLocation).performClick()
        assertEquals("tel:217-555-0900", dialled())
        // Tapping the first row opens a dialog, and its negative button here dials 911.
        list.getChildAt(0).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        assertEquals("tel:911", dialled())
    }

    private fun openGetCare() {
        activity = launchApp().get()
        onScreen(R.id.homeFragment)
        click(R.id.btnGetCare)
        onScreen(R.id.getCareFragment)
    }

    private fun openSearch() {
        openGetCare()
        click(R.id.findProvider)
        onScreen(R.id.providerSearchFragment)
    }

    private fun search(text: String) {
        openSearch()
        view<TextView>(R.id.textViewProvider).text = text
        click(R.id.btnSearch)
        onScreen(R.id.providerResultsFragment)
    }

    /** The names in the results once they have loaded. */
    private fun results(): List<String> {
        onScreen(R.id.providerResultsFragment)
        // The results count as loaded once the progress bar is hidden and the list has at least
        // one row. An absent view or adapter keeps the wait going.
        runUntil { find<View>(R.id.progressBar2)?.isShown == false && (find<RecyclerView>(R.id.provider_list)?.adapter?.itemCount ?: 0) > 0 }
        return visibleTexts(view(R.id.provider_list))
    }

    private fun installMapsApp(query: String) {
        // Registers a resolver for a geo view intent on the maps package with the encoded query,
        // so a matching directions intent from the app finds an activity.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=${Uri.encode(query)}")).setPackage("com.google.android.apps.maps")
        shadowOf(activity.packageManager).addResolveInfoForIntent(intent, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.google.android.apps.maps"; name = "Maps" }
        })
    }

    private fun dialled(): String {
        // Idles the main looper first, so a dial started by a posted callback is recorded before
        // it is read.
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, intent.action)
        // Consumes the started intent; an intent that is not a dial, or one with no data, fails
        // here.
        return intent.dataString!!
    }

    /**
     * Null when no fragment is current; the helpers below then find nothing and their waits
     * continue.
     */
    private fun shown() = activity.currentFragment()

    /** Waits until the screen [id] is shown. */
    private fun onScreen(id: Int) = runUntil { activity.screen() == id && shown()?.view?.isShown == true }

    /** The view [id] of the screen shown, if it has one. */
    private fun <T : View> find(id: Int): T? = shown()?.view?.findViewById(id)

    /** The view [id] of the screen shown, once it is shown. */
    private fun <T : View> view(id: Int): T {
        runUntil { find<View>(id)?.isShown == true }
        // The wait above ensures the view exists, so the non-null assertion holds.
        return find(id)!!
    }

    private fun click(id: Int) = view<View>(id).performClick()

    private fun text(id: Int) = view<TextView>(id).text.toString()
}
