/*
 * Tests the first launch of MainActivity against a PortalServer. A destination listener records
 * the screens from creation on: the splash first, then the signed-out home. Home shows the hero
 * greeting and image, the articles from the server's feed and the sign-in actions. Signing up
 * starts AuthFlowActivity at the server's signup URL.
 */
package org.dalradex.dfd.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.syladex.scldata.data.mychart.AuthFlowActivity
import org.dalradex.dfd.runUntil
import org.dalradex.dfd.startStandInServer
import org.dalradex.dfd.stopApp
import org.dalradex.dfd.ui.util.HeroProvider
import org.dalradex.dfd.visibleTexts
import org.dalradex.sclmychart.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import portalstub.PortalServer

@RunWith(RobolectricTestRunner::class)
class MainActivityStartTest {
    private val server: PortalServer = startStandInServer()

    @After
    fun tearDown() = stopApp(server)

    @Test
    fun opensOnTheSplashThenTheSignedOutHomeWithHeroArticlesAndAccountActions() {
        // Only create runs here, so the listener below is added before the splash is reached.
        val controller = Robolectric.buildActivity(MainActivity::class.java).create()
        val activity = controller.get()
        val nav = Navigation.findNavController(activity, R.id.nav_host_fragment)
        val screens = mutableListOf<Int>()
        nav.addOnDestinationChangedListener { _, destination, _ -> screens += destination.id }
        // The rest of the lifecycle runs only after the listener is registered.
        controller.start().postCreate(null).resume().visible()
        val articles = activity.findViewById<RecyclerView>(R.id.blogList)
        runUntil { (articles?.adapter?.itemCount ?: 0) > 0 }

        // Exactly these two screens, in this order, with no other screen between them.
        assertEquals(listOf(R.id.splashFragment, R.id.homeFragment), screens)
        // The test expects pickHero to return the same hero the home screen chose.
        val hero = HeroProvider.pickHero()
        assertEquals(activity.getString(hero.greeting), activity.findViewById<TextView>(R.id.welcomeMessage).text.toString())
        assertEquals(hero.image, shadowOf(activity.findViewById<ImageView>(R.id.heroBackground).drawable).createdFromResId)
        assertTrue(visibleTexts(articles).containsAll(
            listOf("Five Winter Soups Worth Making", "A Ten-Minute Morning Stretch", "Sleep and Stress: What Helps")))
        assertTrue(activity.findViewById<View>(R.id.signInUnauth).isShown)
        activity.findViewById<View>(R.id.btnSignUp).performClick()
        // The sign-up start can come after the click's posted work, so the looper runs until it is
        // recorded.
        runUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val signUp = shadowOf(activity).nextStartedActivity
        // Class name and data are compared as one pair, so a failure shows both.
        assertEquals(AuthFlowActivity::class.java.name to server.baseUrl() + "signup", signUp.component?.className to signUp.dataString)
    }
}
