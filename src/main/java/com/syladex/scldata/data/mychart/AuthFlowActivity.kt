package com.syladex.scldata.data.mychart

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity

/**
 * The in-app web view of an account flow that [AppointmentFormatter.startAuthFlow] opens: it shows
 * the organization's page named by the intent's data, and the page's links and form stay in it.
 */
class AuthFlowActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this)
        // Without a WebViewClient, following a link would hand it to an outside browser; with it,
        // the page's links stay here.
        webView.webViewClient = WebViewClient()
        setContentView(webView)
        // Nothing is saved, so a recreated activity loads the page again from the start.
        webView.loadUrl(intent.dataString.orEmpty())
    }
}
