/*
 * Holds three optional social-display values of any JSON shape, mapped from snake_case keys, all
 * defaulting to null.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Custom(
    @Json(name = "instagram_handle")
    val instagramHandle: Any? = null,
    @Json(name = "mobile_display")
    val mobileDisplay: Any? = null,
    @Json(name = "twitter_handle")
    val twitterHandle: Any? = null
)
