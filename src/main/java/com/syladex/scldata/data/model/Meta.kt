/*
 * Pairs an optional Long code with an optional description string.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Meta(
    val code: Long? = null,
    val codeDescription: String? = null
)
