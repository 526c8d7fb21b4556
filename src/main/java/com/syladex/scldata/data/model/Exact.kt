/*
 * Holds an optional list of Doc entries and an optional total count.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Exact(
    val docs: List<Doc>? = null,
    val total: Long? = null
)
