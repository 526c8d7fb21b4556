/*
 * Holds security settings: an optional CORS flag, a service list and an extension list, all
 * defaulting to null.
 */
package com.syladex.scldata.data.model.fhir

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Security(
        val cors: Boolean? = null,
        val service: List<Service>? = null,
        val extension: List<SecurityExtension>? = null
)
