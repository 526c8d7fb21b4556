package com.syladex.scldata.data.model.fhir

import com.squareup.moshi.JsonClass

/**
 * One rest entry of the metadata; mode "server" marks the server's own.
 */
@JsonClass(generateAdapter = true)
data class REST(
    val mode: String? = null,
    val security: Security? = null,
    val resource: List<Resource>? = null
)
