/*
 * Maps a token JSON response through Moshi, renaming snake_case keys to fields; each field is null
 * when its key is missing.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthToken(
    @Json(name = "token_type")
    val tokenType: String? = null,
    @Json(name = "access_token")
    val accessToken: String? = null,
    @Json(name = "expires_in")
    val expiresIn: Long? = null,
)
