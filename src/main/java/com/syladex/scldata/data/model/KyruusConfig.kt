/*
 * Holds connection settings for one environment, read from JSON with clientId and clientSecret
 * mapped to differently named properties, plus endpoint URLs derived from baseUrl and customer.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Holds configuration data for a given Kyruus environment
 */
@JsonClass(generateAdapter = true)
data class KyruusConfig(
    @Json(name = "clientId") val kyruusClientId: String,
    @Json(name = "clientSecret") val kyruusClientSecret: String,
    @Json(name = "baseUrl") val baseUrl: String,
    @Json(name = "customer") val customer: String,
    @Json(name = "displayName") val displayName: String
) {
    /**
     * These URLs are computed once at construction. For example, baseUrl B and customer C give
     * B/pm/v8/C/.
     */
    val pmUrl = "$baseUrl/pm/v8/"
    val customerPmUrl = "$baseUrl/pm/v8/$customer/"
    val locationUrl = "$baseUrl/location/v1/$customer/"
}
