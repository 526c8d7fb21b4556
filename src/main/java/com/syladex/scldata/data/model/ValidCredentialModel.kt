/*
 * Carries an id, password and biometrics flag, serialized by a Moshi-generated adapter.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ValidCredentialModel(
    val id: String,
    val password: String,
    val biometricsEnabled: Boolean
)
