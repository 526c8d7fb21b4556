/*
 * ProviderRepository first gets a token through KyruusAuthService, then sends it as the
 * Authorization header of each provider and location call. ServiceFactory.json builds each
 * interface at its own base URL, so replies are parsed by Moshi.
 */
package com.syladex.scldata.data.network

import com.syladex.scldata.data.model.AuthToken
import com.syladex.scldata.data.model.LocationSearch
import com.syladex.scldata.data.model.Provider
import com.syladex.scldata.data.model.ProviderSearch
import com.syladex.scldata.data.model.Typeahead
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/** Client-credentials sign-in of the provider-search service, at its base URL. */
interface KyruusAuthService {
    /**
     * grant_type has a default, so callers pass only the client id and secret, which are sent as
     * form fields.
     */
    @FormUrlEncoded
    @POST("oauth2/token")
    suspend fun token(
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String,
        @Field("grant_type") grantType: String = "client_credentials"
    ): AuthToken
}

/** Provider search, detail and typeahead, at the customer's provider URL. */
interface KyruusProviderService {
    /**
     * The map holds the query's search keys plus the page and per_page keys the repository adds.
     */
    @GET("providers")
    suspend fun search(@Header("Authorization") authorization: String, @QueryMap query: Map<String, String>): ProviderSearch

    @GET("providers/{id}")
    suspend fun provider(@Header("Authorization") authorization: String, @Path("id") id: Long): Provider

    @GET("typeahead")
    suspend fun typeahead(@Header("Authorization") authorization: String, @Query("terms") terms: String): Typeahead
}

/** Location search, at the customer's location URL. */
interface KyruusLocationService {
    /**
     * An empty map sends no query, which returns every location of care.
     */
    @GET("locations")
    suspend fun locations(@Header("Authorization") authorization: String, @QueryMap query: Map<String, String>): LocationSearch
}
