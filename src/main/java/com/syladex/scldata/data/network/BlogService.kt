package com.syladex.scldata.data.network

import com.syladex.scldata.data.model.BlogFeed
import retrofit2.http.GET

/** The blog feed of the app environment's server. */
interface BlogService {
    /**
     * Relative to the environment's base URL; the answer is read as JSON.
     */
    @GET("blog/feed")
    suspend fun feed(): BlogFeed
}
