/*
 * Shows one article in a WebView. The navigation arguments supply the article and its id, which go
 * to this fragment's view model and, as the selected article, to the activity-wide list view
 * model. The WebView answers HTTP auth only for the configured environment's host and sends every
 * link to an outside app. A share icon in the action bar sends the article's URL and title.
 */
package org.dalradex.dfd.ui.article

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.HttpAuthHandler
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.syladex.scldata.data.security.HttpAuthCredentials
import com.syladex.scldata.data.settings.AppSettings

import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.dalradex.dfd.databinding.ArticleDetailFragmentBinding
import org.dalradex.dfd.ui.BaseFragment
import org.dalradex.dfd.ui.util.NavigationObserver
import org.dalradex.sclmychart.R

/**
 * Fragment that displays details of a single Article.
 */
class ArticleDetailFragment : BaseFragment() {
	private val viewModel: ArticleDetailViewModel by viewModel()
	private val sharedViewModel: ArticleListViewModel by sharedViewModel()
	val args: ArticleDetailFragmentArgs by navArgs()
	private lateinit var binding: ArticleDetailFragmentBinding

	/**
	 * Turns on JavaScript and sets a chrome client for the article body. It is called after the
	 * WebViewClient has been set.
	 */
	@SuppressLint("SetJavaScriptEnabled")
	private fun configureWebView(articleBody: WebView) {
		articleBody.settings.javaScriptEnabled = true
		// An empty subclass, so the chrome client's default behaviour applies.
		articleBody.webChromeClient = object : WebChromeClient() {}
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		// The view is not attached to the container here, because onCreateView returns the root
		// and the fragment attaches it.
		binding =
			DataBindingUtil.inflate(inflater, R.layout.article_detail_fragment, container, false)
		binding.viewModel = viewModel
		// Without a lifecycle owner, LiveData-backed bindings would not update the layout.
		binding.lifecycleOwner = this

		// postValue delivers the id later on the main thread, so it cannot be read back at once.
		viewModel.articleId.postValue(args.articleId)

		//customize webViewClient to ignore every url coming and to load
		//the new url in external browser
		binding.articleBody.webViewClient = object : WebViewClient() {
			// The stored credentials answer only the chosen environment's own server; any other
			// host's challenge is cancelled.
			override fun onReceivedHttpAuthRequest(
				view: WebView,
				handler: HttpAuthHandler,
				host: String,
				realm: String
			) {
				if (host == Uri.parse(get<AppSettings>().environment?.baseUrl.orEmpty()).host) {
					handler.proceed(HttpAuthCredentials.username().value(), HttpAuthCredentials.password().value())
				} else {
					handler.cancel()
				}
			}
			// Returning true keeps the WebView from navigating, so every link it tries to open
			// becomes an ACTION_VIEW intent instead.
			override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
				val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
				// Links whose scheme no app can handle are ignored.
				try {
					view.context.startActivity(intent)
				} catch (e: ActivityNotFoundException) {
				}
				return true
			}
		}

		configureWebView(binding.articleBody)

		// The shared view model is scoped to the activity, so the list screen sees this selection.
		sharedViewModel.setSelectedArticle(args.article)
		viewModel.article.postValue(args.article)

		//setup the share icon
		val appCompatActivity = (activity as AppCompatActivity?)
		// If the action bar, its custom view or the shareIcon view is missing, no share listener
		// is set.
		val constraintLayout = appCompatActivity?.supportActionBar?.customView
			?.findViewById<ConstraintLayout>(R.id.shareIcon)

		constraintLayout?.setOnClickListener(object : View.OnClickListener {
			override fun onClick(v: View) {
				val shareIntent = Intent(Intent.ACTION_SEND)
				shareIntent.type = "text/plain"
				shareIntent.putExtra(Intent.EXTRA_TEXT, args.article.url)
				shareIntent.putExtra(Intent.EXTRA_SUBJECT, args.article.title)

				// createChooser shows the app picker on every share and does not reuse a default
				// app.
				startActivity(Intent.createChooser(shareIntent, resources.getString(R.string.share_article_using)))
			}
		})

		return binding.root
	}

	/**
	 * Observing with viewLifecycleOwner removes the navigation observer when the view is
	 * destroyed, even while the fragment lives on.
	 */
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// Wire up some events for this view to a standardized Observer for processing
		viewModel.navigationEvent
			.observe(viewLifecycleOwner, NavigationObserver(findNavController()))
	}
}
