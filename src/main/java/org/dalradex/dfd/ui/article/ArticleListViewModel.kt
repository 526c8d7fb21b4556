package org.dalradex.dfd.ui.article

import android.content.Context
import android.content.SharedPreferences
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.hadilq.liveevent.LiveEvent
import com.squareup.moshi.Moshi
import com.syladex.scldata.data.model.Article
import com.syladex.scldata.data.model.ArticleTag
import com.syladex.scldata.data.repository.ArticleRepository
import com.syladex.scldata.data.session.Session
import epic.mychart.android.library.api.shared.WPAPIPersonManager
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import org.dalradex.dfd.ui.util.NavigationEvent
import org.dalradex.sclmychart.R
import timber.log.Timber

/** Where an article list is shown; a tapped article opens from there. */
enum class ArticleSelection(val toDetail: Int) {
    Home(R.id.action_homeFragment_to_articleDetailFragment),
    List(R.id.action_articleListFragment_to_articleDetailFragment)
}

/** One topic row of the article list: the topic and the selected one. */
data class ArticleCategory(val tag: ArticleTag, val selected: MutableLiveData<ArticleTag>)

/**
 * The blog articles: Home's newest ones, the list by topic, which ones the user has read, and the
 * newsletter prompt.
 */
class ArticleListViewModel(private val repository: ArticleRepository, private val session: Session) : ViewModel() {
    val articles = MutableLiveData<List<Article>>()
    val newestArticles = MutableLiveData<List<Article>>(emptyList())
    val selectedTopic = MutableLiveData(ArticleTag.All)
    /** The articles of the selected topic; a topic row sets [selectedTopic] directly. */
    val filteredArticles = MediatorLiveData<List<Article>>().apply {
        value = emptyList()
        // Filters again whenever the topic changes, including when a topic row writes
        // selectedTopic directly.
        addSource(selectedTopic) { filter() }
    }
    val readArticles = MutableLiveData<Set<String>>(emptySet())
    /**
     * Every row shares the one selectedTopic, so selecting one row deselects the others.
     */
    val categories = MutableLiveData(ArticleTag.values().map { ArticleCategory(it, selectedTopic) })
    val selection = ArticleSelection.List
    val authenticated = MutableLiveData(session.isLoggedIn())
    val shouldShowSubscribe = MutableLiveData(false)
    val newsletterSubscribed = MutableLiveData(false)
    val newsletterPrompt = MutableLiveData(false)
    val subscribedLiveData = MutableLiveData(false)
    val navigationEvent = LiveEvent<NavigationEvent>()
    private var account: String? = null
    private var signUps: SharedPreferences? = null
    private val signUpAdapter = UserSignedUpJsonAdapter(Moshi.Builder().build())

    /**
     * Kept in a field so onCleared can remove this same observer. observeForever has no owner, so
     * nothing else removes it.
     */
    private val onRefreshed = Observer<List<Article>> { show(it) }

    init {
        repository.refreshed.observeForever(onRefreshed)
        // recordSignUp sets the value back to false, so each true is handled once.
        subscribedLiveData.observeForever { if (it == true) recordSignUp() }
        refresh()
    }

    override fun onCleared() = repository.refreshed.removeObserver(onRefreshed)

    fun initialize(fragment: Fragment) = attachFragment(fragment)

    /** Reads what the screen needs from [fragment] at once; no reference to it is kept. */
    fun attachFragment(fragment: Fragment) {
        authenticated.value = session.isLoggedIn()
        fragment.context?.let {
            loadRead(it)
            signUps = prefs(it.applicationContext)
        }
        refreshAccount(WPAPIPersonManager.getCurrentPerson()?.accountId, true)
    }

    /** Loads the feed again and fills the lists. A failure leaves the previous lists. */
    fun refresh() {
        viewModelScope.launch {
            try {
                repository.refresh()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Timber.w(e, "[refresh] articles not loaded")
                // Only a failed first load sets an empty list, so observers stop waiting. Lists
                // already shown stay as they are.
                if (articles.value == null) articles.value = emptyList()
            }
        }
    }

    private fun show(all: List<Article>) {
        articles.value = all
        // For example, five articles give the three with the latest postDate, newest first.
        newestArticles.value = all.sortedByDescending { it.postDate }.take(NEWEST)
        // filter reads articles.value, so it must run after articles is set.
        filter()
    }

    private fun filter() {
        val topic = selectedTopic.value ?: ArticleTag.All
        filteredArticles.value = articles.value.orEmpty().filter { it.hasCategory(topic) }
    }

    fun selectTopic(tag: ArticleTag) {
        selectedTopic.value = tag
        filter()
    }

    fun clearArticles() {
        repository.clear()
        articles.value = emptyList()
        newestArticles.value = emptyList()
        filteredArticles.value = emptyList()
    }

    /** Opens [a] and remembers it as read. */
    fun setSelectedArticle(a: Article, from: ArticleSelection = selection, context: Context? = null) {
        a.url?.let { key ->
            readArticles.value = readArticles.value.orEmpty() + key
            // The mark is saved only when a context is given; otherwise it lasts only as long as
            // this view model.
            context?.let { saveRead(it) }
        }
        navigationEvent.value = NavigationEvent.Action(from.toDetail, ArticleDetailFragmentArgs(a.url.orEmpty(), a).toBundle())
    }

    /** The newsletter prompt is offered until the account (or the signed-out user) signs up or dismisses it. */
    fun refreshAccount(accountId: String?, force: Boolean) {
        // force reads the record again even for the same account, as attachFragment does.
        if (accountId == account && !force) return
        account = accountId
        val record = signUp()
        // With no stored record the prompt is shown.
        shouldShowSubscribe.value = record?.hasSignedUp != true && record?.hasDismissed != true
    }

    fun onSubscribeClick() {
        navigationEvent.value = NavigationEvent.Action(R.id.action_articleListFragment_to_newsLetterWebFragment)
    }

    fun onDismissClick() {
        // Records are keyed by account. A signed-out user has the empty id, which gives the key
        // "newsletter_".
        save((signUp() ?: UserSignedUp(userId = account.orEmpty())).copy(hasDismissed = true))
        shouldShowSubscribe.value = false
    }

    /** The sign-up page reached its thank-you page: the sign-up is kept and confirmed once. */
    private fun recordSignUp() {
        // Set back to false first, so a later true counts as a new sign-up.
        subscribedLiveData.value = false
        save((signUp() ?: UserSignedUp(userId = account.orEmpty())).copy(hasSignedUp = true))
        shouldShowSubscribe.value = false
        newsletterSubscribed.value = true
    }

    /**
     * Before attachFragment gives a context, signUps is null, so nothing is read and save stores
     * nothing.
     */
    private fun signUp(): UserSignedUp? =
        signUps?.getString(KEY_SIGN_UP + account.orEmpty(), null)?.let { signUpAdapter.fromJson(it) }

    private fun save(record: UserSignedUp) {
        signUps?.edit()?.putString(KEY_SIGN_UP + record.userId.orEmpty(), signUpAdapter.toJson(record))?.apply()
    }

    private fun loadRead(context: Context) {
        readArticles.value = prefs(context).getStringSet(KEY_READ, emptySet()).orEmpty()
    }

    private fun saveRead(context: Context) {
        prefs(context).edit().putStringSet(KEY_READ, readArticles.value.orEmpty()).apply()
    }

    /**
     * Read marks and newsletter records share the "app_articles" file.
     */
    private fun prefs(context: Context) = context.getSharedPreferences("app_articles", Context.MODE_PRIVATE)

    private companion object {
        const val NEWEST = 3
        const val KEY_READ = "read"
        const val KEY_SIGN_UP = "newsletter_"
    }
}

/** The article detail: the article and the way back to the list. */
class ArticleDetailViewModel : ViewModel() {
    val articleId = MutableLiveData<String>()
    val article = MutableLiveData<Article>()
    val navigationEvent = LiveEvent<NavigationEvent>()

    fun onViewAllClick() {
        navigationEvent.value = NavigationEvent.Action(R.id.action_articleDetailFragment_to_articleListFragment)
    }
}
