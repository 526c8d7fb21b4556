/*
 * Feed wrapper pairing optional Meta and Response objects for Moshi.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BlogFeed(val meta: Meta? = null, val response: Response? = null)
