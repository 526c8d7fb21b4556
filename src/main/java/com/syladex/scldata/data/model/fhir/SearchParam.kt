/*
 * Holds one search parameter's name, type and documentation, all optional and defaulting to null.
 */
package com.syladex.scldata.data.model.fhir

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchParam(
        val name: String? = null,
        val type: String? = null,
        val documentation: String? = null
)
