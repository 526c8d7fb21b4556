package com.syladex.scldata.data.repository

import androidx.lifecycle.MutableLiveData
import com.syladex.scldata.data.model.Article
import com.syladex.scldata.data.model.ArticleTag
import com.syladex.scldata.data.network.BlogService
import com.syladex.scldata.data.network.ServiceFactory
import com.syladex.scldata.data.settings.AppSettings

/**
 * The articles of the blog feed on the chosen environment's server; the feed is loaded once and
 * kept until [refresh] or [clear].
 */
class ArticleRepository(private val settings: AppSettings, private val services: ServiceFactory) {
    /**
     * Volatile so a list kept by one coroutine thread is seen by the others.
     */
    @Volatile
    private var loaded: List<Article>? = null

    /** Each feed as it is loaded, whoever asked for it (a screen, or the foreground refresh). */
    val refreshed = MutableLiveData<List<Article>>()

    /** Loads the feed again and keeps it. */
    suspend fun refresh(): List<Article> {
        val baseUrl = checkNotNull(settings.environment) { "No app environment chosen" }.baseUrl
        val feed = services.json(baseUrl, BlogService::class.java).feed()
        // postValue so refresh may run off the main thread. An empty feed is kept as an empty
        // list, so it is not fetched again.
        return feed.response?.articles.orEmpty().also { loaded = it; refreshed.postValue(it) }
    }

    /** The feed's articles in [topic] (all of them for [ArticleTag.All]), loading it if needed. */
    suspend fun articles(topic: ArticleTag): List<Article> =
        (loaded ?: refresh()).filter { it.hasCategory(topic) }

    /** Drops the kept feed (on sign-out). */
    fun clear() {
        // The next articles call then loads the feed again.
        loaded = null
    }
}
