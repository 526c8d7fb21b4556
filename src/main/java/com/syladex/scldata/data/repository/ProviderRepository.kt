package com.syladex.scldata.data.repository

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.syladex.scldata.data.model.Facet
import com.syladex.scldata.data.model.KyruusConfig
import com.syladex.scldata.data.model.KyruusLocation
import com.syladex.scldata.data.model.Provider
import com.syladex.scldata.data.model.Typeahead
import com.syladex.scldata.data.network.KyruusAuthService
import com.syladex.scldata.data.network.KyruusLocationService
import com.syladex.scldata.data.network.KyruusProviderService
import com.syladex.scldata.data.network.ServiceFactory
import com.syladex.scldata.data.settings.AppSettings
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Provider search, provider detail, typeahead and location search on the chosen provider-search
 * environment ([AppSettings.kyruusConfig]), signed in with its client credentials.
 */
class ProviderRepository(private val settings: AppSettings, private val services: ServiceFactory) {
    /**
     * One sign-in at a time: concurrent callers wait and then reuse the token the first one got.
     */
    private val tokenLock = Mutex()
    private var token: CachedToken? = null

    /**
     * Pages of the providers matching [query]. A search that finds nobody fails its first load
     * with [NO_RESULTS] as the message.
     */
    fun searchProviders(query: ProviderQuery): Flow<PagingData<Provider>> =
        Pager(PagingConfig(pageSize = PAGE_SIZE, enablePlaceholders = false)) { ProviderPagingSource(query) }.flow

    /**
     * Fails with IllegalStateException when no provider-search environment is chosen.
     */
    suspend fun provider(id: Long): Provider {
        val config = config()
        return services.json(config.customerPmUrl, KyruusProviderService::class.java)
            .provider(authorization(config), id)
    }

    /** Suggestions for what the user is typing. */
    suspend fun typeahead(term: String): Typeahead {
        val config = config()
        return services.json(config.customerPmUrl, KyruusProviderService::class.java)
            .typeahead(authorization(config), term)
    }

    /** The specialty and network facets of all the providers matching [query]. */
    suspend fun facets(query: ProviderQuery): List<Facet> {
        // Asks for one provider per page, since only the facets of the answer are used.
        val config = config()
        return services.json(config.customerPmUrl, KyruusProviderService::class.java)
            .search(authorization(config), query.toQueryMap() + mapOf("page" to "1", "per_page" to "1")).facets.orEmpty()
    }

    /** The insurance plans the locations of care accept, sorted. */
    suspend fun insurances(): List<String> =
        locations(null).flatMap { it.insuranceAccepted.orEmpty() }.mapNotNull { it.name }.distinct().sorted()

    /**
     * The locations in [location] (a city or ZIP code), nearest first; every location of care when
     * [location] is null.
     */
    suspend fun locations(location: String?): List<KyruusLocation> {
        val config = config()
        val query = mutableMapOf<String, String>()
        // Without a location the query is empty and the service is asked for every location.
        location?.let { query["location"] = it }
        return services.json(config.locationUrl, KyruusLocationService::class.java)
            .locations(authorization(config), query).locations.orEmpty()
    }

    private fun config(): KyruusConfig =
        checkNotNull(settings.kyruusConfig) { "No provider-search environment chosen" }

    /** "Bearer <token>" for [config], signing in again when the kept token is near its expiry. */
    private suspend fun authorization(config: KyruusConfig): String = tokenLock.withLock {
        val now = System.currentTimeMillis()
        // A token is reused only for the same config and only before its expiry.
        val kept = token?.takeIf { it.config == config && it.expiresAt > now }
        val accessToken = kept?.accessToken ?: run {
            // The slash is appended because the provider-search base URL is kept without one.
            val fresh = services.json("${config.baseUrl}/", KyruusAuthService::class.java)
                .token(config.kyruusClientId, config.kyruusClientSecret)
            val value = checkNotNull(fresh.accessToken) { "The provider-search sign-in gave no token" }
            // The token is treated as expiring 30 s early: expiresIn 3600 gives (3600 - 30) * 1000
            // = 3 570 000 ms. A missing or short expiresIn gives 0, so the next call signs in
            // again.
            val lifetimeMs = ((fresh.expiresIn ?: 0L) - TOKEN_MARGIN_SECONDS).coerceAtLeast(0L) * 1000
            token = CachedToken(config, value, now + lifetimeMs)
            value
        }
        "Bearer $accessToken"
    }

    private inner class ProviderPagingSource(private val query: ProviderQuery) : PagingSource<Int, Provider>() {
        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Provider> {
            // Paging starts at 1. A null key is the first load.
            val page = params.key ?: 1
            return try {
                val config = config()
                val result = services.json(config.customerPmUrl, KyruusProviderService::class.java)
                    .search(authorization(config), query.toQueryMap() + mapOf("page" to "$page", "per_page" to "$PAGE_SIZE"))
                val providers = result.providers.orEmpty()
                // Only an empty first page is an error; an empty later page just ends the list.
                if (page == 1 && providers.isEmpty()) {
                    LoadResult.Error(NoResultsException())
                } else {
                    // A missing total counts as 0, which ends paging after this page.
                    val total = result.totalProviders ?: 0L
                    LoadResult.Page(
                        data = providers,
                        prevKey = if (page == 1) null else page - 1,
                        nextKey = if (providers.isEmpty() || page.toLong() * PAGE_SIZE >= total) null else page + 1
                    )
                }
            } catch (e: CancellationException) {
                // Rethrown so paging cancellation is not reported as a load error.
                throw e
            } catch (e: Exception) {
                LoadResult.Error(e)
            }
        }

        /**
         * A refresh always restarts at page 1 rather than at the visible page.
         */
        override fun getRefreshKey(state: PagingState<Int, Provider>): Int? = null
    }

    private class CachedToken(val config: KyruusConfig, val accessToken: String, val expiresAt: Long)

    /** The failure of a search that found nobody; its message is [NO_RESULTS]. */
    class NoResultsException : Exception(NO_RESULTS)

    companion object {
        /** Message of the first-load error of a search that found nobody. */
        const val NO_RESULTS = "no_results"
        /**
         * Used for the pager and for per_page, so pages and key arithmetic agree.
         */
        const val PAGE_SIZE = 5
        private const val TOKEN_MARGIN_SECONDS = 30L
    }
}

/**
 * What the provider search screen asks for: the text in the field the user picked ([searchType],
 * e.g. a typeahead suggestion's field; free text when blank), near a location or ZIP code, and
 * optionally within a distance, a specialty and a network; and the filter screen's choices: only
 * providers accepting new patients, booking online or offering video visits, and the [sort]
 * ("distance", "name" or "-name"); and the [insurance] plan the providers must accept.
 */
data class ProviderQuery(
    val searchText: String,
    val searchType: String,
    val location: String? = null,
    val distance: String? = null,
    val specialty: String? = null,
    val network: String? = null,
    val newPatients: Boolean = false,
    val bookOnline: Boolean = false,
    val videoVisit: Boolean = false,
    val sort: String? = null,
    val insurance: String? = null
) {
    internal fun toQueryMap(): Map<String, String> {
        // A linked map keeps the parameters in the order they are added.
        val query = linkedMapOf<String, String>()
        // Text "heart" with a blank searchType sends unified=heart; blank text sends no search
        // term at all.
        if (searchText.isNotBlank()) query[searchType.ifBlank { "unified" }] = searchText
        location?.takeIf { it.isNotBlank() }?.let { query["location"] = it }
        distance?.takeIf { it.isNotBlank() }?.let { query["distance"] = it }
        // Each chosen filter is one field:value term; blank or unset choices are left out.
        val filters = listOfNotNull(
            specialty?.takeIf { it.isNotBlank() }?.let { "specialties.specialty:$it" },
            network?.takeIf { it.isNotBlank() }?.let { "networks.name:$it" },
            "accepting_new_patients:true".takeIf { newPatients },
            "book_online:true".takeIf { bookOnline },
            "video:true".takeIf { videoVisit },
            insurance?.takeIf { it.isNotBlank() }?.let { "insurance_accepted.name:$it" })
        // Terms are joined into one filter value, e.g.
        // "specialties.specialty:Cardiology|accepting_new_patients:true".
        if (filters.isNotEmpty()) query["filter"] = filters.joinToString("|")
        sort?.takeIf { it.isNotBlank() }?.let { query["sort"] = it }
        return query
    }
}
