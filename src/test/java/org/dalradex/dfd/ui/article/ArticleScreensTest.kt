package org.dalradex.dfd.ui.article

import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.HttpAuthHandler
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import java.net.HttpURLConnection
import java.net.URL
import com.syladex.scldata.data.model.ArticleTag
import org.dalradex.dfd.openFromHome
import org.dalradex.dfd.runUntil
import org.dalradex.dfd.screen
import org.dalradex.dfd.startStandInServer
import org.dalradex.dfd.stopApp
import org.dalradex.dfd.visibleTexts
import org.dalradex.sclmychart.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import portalstub.PortalServer

/** The articles from Home's "view all": topics, the detail web view, sharing and the newsletter. */
@RunWith(RobolectricTestRunner::class)
class ArticleScreensTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own server; tearDown stops
     * it together with the app, so no state carries into the next test.
     */
    private val server: PortalServer = startStandInServer()

    @After
    fun tearDown() = stopApp(server)

    @Test
    fun aTopicShowsItsArticlesAndAnArticleOpensInTheWebViewWithLinksOutsideAndShare() {
        val activity = openFromHome(R.id.health360ViewAllCta, R.id.articleListFragment)
        val articles = activity.findViewById<RecyclerView>(R.id.blogList)
        // The unfiltered list holds four articles. Picking the topic at the Fitness enum position
        // narrows it to one, so this check relies on the topic list being in ArticleTag's order.
        runUntil { articles.adapter?.itemCount == 4 }
        val topics = activity.findViewById<RecyclerView>(R.id.topics)
        val fitness = ArticleTag.Fitness.ordinal
        // The topic row may be off screen, so the list is scrolled to it and the test waits for
        // its view holder before clicking.
        topics.scrollToPosition(fitness)
        runUntil { topics.findViewHolderForAdapterPosition(fitness) != null }
        topics.findViewHolderForAdapterPosition(fitness)!!.itemView.performClick()
        runUntil { articles.adapter?.itemCount == 1 }
        assertTrue(visibleTexts(articles).contains("A Ten-Minute Morning Stretch"))

        articles.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        runUntil { activity.screen() == R.id.articleDetailFragment && activity.findViewById<WebView>(R.id.articleBody) != null }
        val body = activity.findViewById<WebView>(R.id.articleBody)
        assertTrue(body.settings.javaScriptEnabled)
        // Returning true means the web view does not load the link itself; the link is handed to a
        // started activity with that address instead.
        assertTrue(shadowOf(body).webViewClient.shouldOverrideUrlLoading(body, "https://blog.riverbend.example.org/other"))
        assertEquals("https://blog.riverbend.example.org/other", shadowOf(activity).nextStartedActivity.dataString)
        // only the environment's server is answered with the stored credentials
        val answers = mutableListOf<String>()
        // Records which answer the client gives, so both calls can be checked in order: the
        // server's own host gets proceed, and any other host gets cancel.
        val handler = object : HttpAuthHandler() {
            override fun proceed(username: String?, password: String?) { answers += "proceed" }
            override fun cancel() { answers += "cancel" }
        }
        shadowOf(body).webViewClient.onReceivedHttpAuthRequest(body, handler, Uri.parse(server.baseUrl()).host!!, "blog")
        shadowOf(body).webViewClient.onReceivedHttpAuthRequest(body, handler, "elsewhere.example.org", "blog")
        assertEquals(listOf("proceed", "cancel"), answers)

        activity.supportActionBar!!.customView.findViewById<View>(R.id.shareIcon).performClick()
        // The share button starts a wrapping intent; the actual share intent sits in its
        // EXTRA_INTENT extra, with the article link as text and the title as subject.
        val share = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("https://blog.riverbend.example.org/articles/morning-stretch", share.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals("A Ten-Minute Morning Stretch", share.getStringExtra(Intent.EXTRA_SUBJECT))
    }

    @Test
    fun theSignUpPageFromTheBannerRecordsTheSignUpAndTheBannerStaysGone() {
        var activity = openFromHome(R.id.health360ViewAllCta, R.id.articleListFragment)
        runUntil { activity.findViewById<View>(R.id.newsLetterSubscribe).isShown }
        activity.findViewById<View>(R.id.newsLetterSubscribe).performClick()
        runUntil { activity.findViewById<WebView>(R.id.subscribeWebView) != null }
        val page = activity.findViewById<WebView>(R.id.subscribeWebView)
        val signUpPage = server.baseUrl() + "blog/2016/01/e-newsletter-sign-up-dup/"
        assertEquals(signUpPage, shadowOf(page).lastLoadedUrl)
        // The form sent without an address comes back, saying one is needed.
        val empty = URL(server.baseUrl() + "blog/newsletter").openConnection() as HttpURLConnection
        empty.requestMethod = "POST"
        empty.doOutput = true
        empty.outputStream.use { it.write("email=".toByteArray()) }
        assertEquals(400, empty.responseCode)
        assertTrue(empty.errorStream.reader().readText().contains("An e-mail address is needed."))

        // The form sent, the page goes on to the thank-you page.
        shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, server.baseUrl() + "blog/2015/12/e-newsletter-sign-up/thank-you/")
        runUntil { activity.screen() == R.id.articleListFragment && activity.findViewById<View>(R.id.newsLetterSubscribe) != null }
        runUntil { visibleTexts(activity.window.decorView).contains(activity.getString(R.string.health_360_newsletter_subscribed_confirmation)) }
        assertFalse(activity.findViewById<View>(R.id.newsLetterSubscribe).isShown)

        // Finishing and reopening the list checks that the signed-up state is stored, not just
        // held by the first screen.
        activity.finish()
        activity = openFromHome(R.id.health360ViewAllCta, R.id.articleListFragment)
        runUntil { activity.findViewById<RecyclerView>(R.id.blogList).adapter?.itemCount == 4 }
        assertFalse(activity.findViewById<View>(R.id.newsLetterSubscribe).isShown)
    }
}
