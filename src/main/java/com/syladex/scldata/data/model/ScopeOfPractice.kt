/*
 * Wraps an optional list of concepts, null when absent.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ScopeOfPractice(
    val concepts: List<Concept>? = null
)
