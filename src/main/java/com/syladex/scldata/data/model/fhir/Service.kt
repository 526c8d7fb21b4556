/*
 * Holds a service's optional codings and text, both defaulting to null.
 */
package com.syladex.scldata.data.model.fhir

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true) 
data class Service(
        val coding: List<Coding>? = null,
        val text: String? = null
)
