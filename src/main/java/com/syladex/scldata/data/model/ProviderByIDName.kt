/*
 * Holds the parts of a provider's name, each mapped from a snake_case JSON key and defaulting to
 * null.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProviderByIDName(
    @Json(name = "first_name")
    val firstName: String? = null,
    @Json(name = "full_name")
    val fullName: String? = null,
    @Json(name = "last_name")
    val lastName: String? = null,
    @Json(name = "middle_name")
    val middleName: String? = null,
    val suffix: String? = null
)
