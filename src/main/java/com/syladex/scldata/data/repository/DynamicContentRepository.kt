package com.syladex.scldata.data.repository

import kotlinx.coroutines.CancellationException
import timber.log.Timber

/**
 * The content the app takes from its servers rather than its code, fetched again each time the app
 * comes to the foreground.
 */
class DynamicContentRepository(private val articles: ArticleRepository) {

    /** Re-fetches the blog feed; a failure is logged and the previous content stays. */
    suspend fun refresh() {
        // Called on every return to the foreground.
        try {
            articles.refresh()
        } catch (e: CancellationException) {
            // Rethrown so cancellation still stops the caller; the catch below would otherwise
            // swallow it.
            throw e
        } catch (e: Exception) {
            Timber.w(e, "[refresh] blog feed not loaded")
        }
    }
}
