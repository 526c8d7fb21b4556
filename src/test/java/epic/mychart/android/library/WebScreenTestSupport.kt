package epic.mychart.android.library

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.net.HttpURLConnection
import java.net.URL

/**
 * Drives the library's web screens as the web view would: the page URL the screen loads, and the
 * web view client's callbacks for the links the stand-in server's pages hold.
 */
fun <T : Activity> startWebScreen(type: Class<T>, intent: Intent): ActivityController<T> =
    Robolectric.buildActivity(type, intent).setup()

/**
 * Fails at once if the screen's layout has no wp_webview.
 */
fun webViewOf(activity: Activity): WebView = activity.findViewById<WebView>(R.id.wp_webview)!!

/** Runs the main looper until the screen has loaded its first page, reports it loaded; returns its URL. */
fun awaitPageUrl(activity: Activity): String {
    val webView = webViewOf(activity)
    // The screen may call loadUrl only after asynchronous work, so its first URL is polled for.
    waitFor { shadowOf(webView).lastLoadedUrl != null }
    val url = shadowOf(webView).lastLoadedUrl
    // Robolectric's web view loads nothing, so the finished callback is reported by hand.
    shadowOf(webView).webViewClient.onPageFinished(webView, url)
    shadowOf(Looper.getMainLooper()).idle()
    return url
}

fun waitFor(condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < deadline) { "condition not met" }
        Thread.sleep(5)
        shadowOf(Looper.getMainLooper()).idle()
    }
}

/** A plain GET, as the web view would send it: the status and the body. */
fun httpGet(url: String, sessionToken: String? = null): Pair<Int, String> {
    val connection = URL(url).openConnection() as HttpURLConnection
    sessionToken?.let { connection.setRequestProperty("X-Session-Token", it) }
    val status = connection.responseCode
    // HttpURLConnection throws when reading inputStream for an error status, so statuses from 400
    // up are read from errorStream.
    val body = (if (status < 400) connection.inputStream else connection.errorStream).use { it.readBytes().toString(Charsets.UTF_8) }
    return status to body
}

/** The href of the page's link with the text, unescaped. */
fun linkOf(html: String, text: String): String {
    // The link text must match exactly and the first such link wins; the href may not contain a
    // quote.
    val match = Regex("<a [^>]*href=\"([^\"]*)\"[^>]*>${Regex.escape(text)}</a>").find(html)
        ?: error("no link '$text' in $html")
    // Only &amp; is unescaped; other entities are left as they are.
    return match.groupValues[1].replace("&amp;", "&")
}

/**
 * Follows a link as the web view does: asks the client whether the screen takes it; when the
 * screen loads a page for it, reports that page loaded. Returns whether the screen took the link.
 */
fun follow(activity: Activity, url: String): Boolean {
    val webView = webViewOf(activity)
    val before = shadowOf(webView).lastLoadedUrl
    val client = shadowOf(webView).webViewClient
    @Suppress("DEPRECATION")
    val taken = client.shouldOverrideUrlLoading(webView, url)
    val loaded = shadowOf(webView).lastLoadedUrl
    // Not taken: the web view loads the URL itself, so that URL is reported. Taken and loaded: the
    // screen's new page is reported. Taken without a load: nothing is reported.
    if (!taken || loaded != before) {
        client.onPageFinished(webView, if (taken) loaded else url)
    }
    shadowOf(Looper.getMainLooper()).idle()
    return taken
}

/** Follows the link with the text on the page the screen shows now; returns the new page's HTML. */
fun followLink(activity: Activity, text: String): String {
    // The web view renders nothing, so the shown page's HTML is fetched directly from its URL.
    val (_, html) = httpGet(shadowOf(webViewOf(activity)).lastLoadedUrl)
    follow(activity, linkOf(html, text))
    return httpGet(shadowOf(webViewOf(activity)).lastLoadedUrl).second
}
