/*
 * Holds the token fields read from an auth JSON response, with blank-string and zero defaults for
 * any field the response leaves out.
 */
package com.syladex.scldata.data.network.auth.token

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AccessToken(
    @Json(name = "access_token")
    val accessToken: String? = "",
    @Json(name = "scopes")
    val scopes: String? = "",
    @Json(name = "expires_in")
    val expiresInSeconds: Int? = 0,
    @Json(name = "refresh_token")
    val refreshToken: String? = "",
    @Json(name = "token_type")
    val tokenType: String? = ""
)
