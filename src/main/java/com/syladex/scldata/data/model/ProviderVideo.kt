/*
 * Holds a video's id, rank, type and url, each nullable and defaulting to null.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProviderVideo(
    val id: String? = null,
    val rank: Long? = null,
    val type: String? = null,
    val url: String? = null
)
