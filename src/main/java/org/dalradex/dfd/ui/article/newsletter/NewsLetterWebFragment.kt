package org.dalradex.dfd.ui.article.newsletter

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.findNavController
import com.syladex.scldata.data.settings.AppSettings
import epic.mychart.android.library.api.shared.WPAPIPersonManager
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.dalradex.dfd.databinding.FragmentNewsletterWebBinding
import org.dalradex.dfd.ui.BaseFragment
import org.dalradex.dfd.ui.article.ArticleListViewModel
import org.dalradex.dfd.ui.binding.BindingAdapters
import org.dalradex.sclmychart.R

/**
 * Shows the newsletter signup form in a WebView.
 */
class NewsLetterWebFragment : BaseFragment() {
    private val viewModel by sharedViewModel<ArticleListViewModel>()
    // The sign-up and thank-you pages are on the blog of the chosen environment's server.
    private val blog by lazy { get<AppSettings>().environment?.baseUrl.orEmpty() + "blog/" }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val binding =
            DataBindingUtil.inflate<FragmentNewsletterWebBinding>(
                inflater,
                R.layout.fragment_newsletter_web,
                container,
                false
            )

        viewModel.attachFragment(this)
        binding.viewModel = viewModel
        BindingAdapters.setWebViewEnabled(binding.subscribeWebView, true)
        binding.subscribeWebView.loadUrl(blog + "2016/01/e-newsletter-sign-up-dup/")
        binding.subscribeWebView.webViewClient = NewsLetterWebViewClient(context)

        return binding.root
    }


    /**
     * Keeps the signup form inside the WebView. When the thank-you page is reached, the subscription
     * is recorded so that this app reflects it; any other link is opened outside the app.
     */
    inner class NewsLetterWebViewClient(private val context: Context?) : WebViewClient() {

        override fun shouldOverrideUrlLoading(
            webView: WebView?,
            url: String?
        ): Boolean {
            // Returning false lets the WebView itself load the signup page, so the form stays
            // inside the app instead of opening externally.
            if(url == blog + "2016/01/e-newsletter-sign-up-dup/") {
                return false
            } else if(url == blog + "2015/12/e-newsletter-sign-up/thank-you/") {
                // A null current person passes a null account id through; the refresh is still
                // requested with its second argument set to true.
                viewModel.refreshAccount(WPAPIPersonManager.getCurrentPerson()?.accountId, true)
                // postValue is used because this callback is not relied on to run on the main
                // thread; observers see the flag on the next main-loop pass.
                viewModel.subscribedLiveData.postValue(true)
                // Leaving the screen here means the thank-you page is never actually shown to the
                // user.
                findNavController().navigateUp()
                return false
            } else {
                // Every URL other than the two handled above goes to an external viewer, including
                // other pages on the same site.
                val intent: Intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                // With a null context the intent is dropped silently, yet true is still returned,
                // so the link simply does nothing.
                context?.apply {
                    try {
                        ContextCompat.startActivity(this, intent, null)
                    } catch (e: ActivityNotFoundException) {
                        // No installed app can open this link, so it simply does nothing.
                    }
                }

                return true
            }
        }
    }
}
