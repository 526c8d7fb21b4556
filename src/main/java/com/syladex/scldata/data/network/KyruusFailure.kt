/*
 * Holds a JSON failure body's error code and description; error defaults to empty, description to
 * null.
 */
package com.syladex.scldata.data.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KyruusFailure(
        @Json(name = "error") val error: String? = "",
        @Json(name = "error_description") val error_description: String? = null
)
