/*
 * Holds three optional strings, each null when the JSON omits it.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Visibilities(
    val agent: String? = null,
    val consumer: String? = null,
    val referral: String? = null

)
