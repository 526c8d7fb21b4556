/*
 * Wraps one optional language string, null by default.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Language(
    val language: String? = null
)
