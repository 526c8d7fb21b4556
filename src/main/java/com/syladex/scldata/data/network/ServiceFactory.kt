package com.syladex.scldata.data.network

import com.squareup.moshi.Moshi
import com.tickaroo.tikxml.TikXml
import com.tickaroo.tikxml.retrofit.TikXmlConverterFactory
import java.util.concurrent.ConcurrentHashMap
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Builds Retrofit services for a base URL known only at call time (the chosen environment can
 * change while the app runs), over one HTTP client and the project's Moshi and TikXml instances.
 */
class ServiceFactory(private val client: OkHttpClient, moshi: Moshi, tikXml: TikXml) {
    /**
     * One converter of each kind serves every base URL.
     */
    private val jsonConverter = MoshiConverterFactory.create(moshi)
    private val xmlConverter = TikXmlConverterFactory.create(tikXml)
    /**
     * JSON and XML keep separate maps, so one base URL can have a Retrofit of each kind.
     */
    private val jsonRetrofits = ConcurrentHashMap<String, Retrofit>()
    /**
     * getOrPut on a concurrent map may build a spare Retrofit in a race, but every caller gets the
     * stored one.
     */
    private val xmlRetrofits = ConcurrentHashMap<String, Retrofit>()

    /** A service whose bodies are JSON, at [baseUrl] (which must end in a slash). */
    fun <T> json(baseUrl: String, service: Class<T>): T =
        jsonRetrofits.getOrPut(baseUrl) { retrofit(baseUrl, jsonConverter) }.create(service)

    /** A service whose bodies are XML, at [baseUrl] (which must end in a slash). */
    fun <T> xml(baseUrl: String, service: Class<T>): T =
        xmlRetrofits.getOrPut(baseUrl) { retrofit(baseUrl, xmlConverter) }.create(service)

    /**
     * Retrofit rejects a base URL that does not end in a slash.
     */
    private fun retrofit(baseUrl: String, converter: retrofit2.Converter.Factory): Retrofit =
        Retrofit.Builder().baseUrl(baseUrl).client(client).addConverterFactory(converter).build()
}
