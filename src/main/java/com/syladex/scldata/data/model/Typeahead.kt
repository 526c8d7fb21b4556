/*
 * Carries an optional Exact result, which is null when the JSON omits "exact".
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Typeahead(
    val exact: Exact? = null
)
