/*
 * Three optional strings naming a provider, its source system and system type, each under a
 * snake_case key.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExternalSystem(
    @Json(name = "provider_id")
    val providerID: String? = null,

    @Json(name = "source_system")
    val sourceSystem: String? = null,

    @Json(name = "system_type")
    val systemType: String? = null
)
