/*
 * Drives OnboardingView the way a host screen would. show inflates the view into an activity and
 * checks that onboarding is not yet skippable for the user. It then sets the view up with a
 * callback that records each completion flag and returns the view's pager. The tests move between
 * pages by clicking buttons on the current page. They check the page count, the dot indicator,
 * back-press handling and the flag passed to the callback. One run uses a right-to-left Arabic
 * locale, where the adapter holds the pages in reverse order.
 */
package com.brivitra.patientengagement.homepage.onboarding

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.brivitra.patientengagement.core.session.ContextProvider
import com.brivitra.patientengagement.core.session.UserContext
import com.brivitra.patientengagement.homepage.R
import epic.mychart.android.library.PortalTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class OnboardingViewTest : PortalTest() {
    /**
     * Holds each completion flag in the order the callback receives it. Each test expects exactly
     * one entry.
     */
    private val completions = mutableListOf<Boolean>()
    private lateinit var view: OnboardingView

    /** Puts the onboarding on screen as a host would, for the signed-in user. */
    private fun show(): ViewPager {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        view = activity.layoutInflater.inflate(R.layout.wp_hmp_onboarding_view, null) as OnboardingView
        activity.setContentView(view)
        val userContext = ContextProvider.get().context as UserContext
        // Precondition for the flow under test: if a saved skip state were left over for this
        // user, the test would fail here rather than partway through the pages.
        assertFalse(OnboardingView.shouldSkipOnboarding(activity, userContext))
        view.setUp(userContext) { completions.add(it) }
        // Idling lets the pager create and attach its page fragments, so that requireView works on
        // them afterwards.
        shadowOf(Looper.getMainLooper()).idle()
        return view.findViewById(R.id.wp_onboarding_pager)
    }

    /**
     * Fetches the fragment at the pager's current position from its adapter.
     */
    private fun ViewPager.page(): OnboardingPage = (adapter as OnboardingPagerAdapter).getItem(currentItem) as OnboardingPage

    private fun ViewPager.click(button: Int) {
        page().requireView().findViewById<TextView>(button).performClick()
        // Idling after each click lets the page change settle before the next step looks at the
        // current page.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aUserWithProxiesPagesThroughToTheProxyPageAndSkips() {
        signIn("jtaylor", "Walk-2027")
        val pager = show()
        // A user with proxies gets four pages and one dot per page.
        assertEquals(4, pager.adapter!!.count)
        assertTrue(pager.page() is OnboardingWelcomePage)
        val dots = view.findViewById<android.view.ViewGroup>(R.id.wp_dot_container)
        assertEquals(4, dots.childCount)

        pager.click(R.id.wp_next_button)
        pager.click(R.id.wp_next_button)
        pager.click(R.id.wp_next_button)
        assertTrue(pager.page() is OnboardingProxyPage)
        assertEquals("Page 4 of 4", dots.contentDescription)
        // On the last page the view consumes the back press and steps back one page, from position
        // 3 to position 2.
        assertTrue(view.handleBackPress())
        assertEquals(2, view.currentPosition)

        // Skip reports true to the callback. It also leaves the user marked as skippable, so
        // onboarding will not show again.
        view.findViewById<TextView>(R.id.wp_skip_button).performClick()
        assertEquals(listOf(true), completions)
        assertTrue(OnboardingView.shouldSkipOnboarding(app, ContextProvider.get().context as UserContext))
    }

    @Test
    fun aUserWithoutProxiesCompletesOnTheAppointmentsPage() {
        signIn("pbasic", "Basic-2027")
        val pager = show()
        // A user without proxies gets three pages. A back press on the first page is not consumed,
        // which leaves it to the host.
        assertEquals(3, pager.adapter!!.count)
        assertFalse(view.handleBackPress())
        pager.click(R.id.wp_next_button)
        pager.click(R.id.wp_next_button)
        assertTrue(pager.page() is OnboardingAppointmentsPage)
        val next = pager.page().requireView().findViewById<TextView>(R.id.wp_next_button)
        // On the last page the next button shows the completion label. Clicking it reports false,
        // unlike Skip.
        assertEquals(app.getString(R.string.wp_home_onboarding_complete), next.text)

        pager.click(R.id.wp_next_button)
        assertEquals(listOf(false), completions)
    }

    @Test
    @Config(qualifiers = "ar-ldrtl")
    fun rightToLeftReversesThePagesAndStartsOnTheWelcome() {
        signIn("jtaylor", "Walk-2027")
        val pager = show()
        // In right-to-left mode, adapter index 0 holds the proxy page, yet the pager still opens
        // on the welcome page. From there, next moves on to the messages page.
        assertTrue((pager.adapter as OnboardingPagerAdapter).getItem(0) is OnboardingProxyPage)
        assertTrue(pager.page() is OnboardingWelcomePage)
        pager.click(R.id.wp_next_button)
        assertTrue(pager.page() is OnboardingMessagesPage)
    }
}
