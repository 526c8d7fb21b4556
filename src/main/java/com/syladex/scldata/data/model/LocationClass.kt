/*
 * Immutable address record with ten optional string properties, all defaulting to null, read and
 * written through LocationClassJsonAdapter.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocationClass(
    val city: String? = null,
    val county: String? = null,
    val fips: String? = null,
    val plus4: String? = null,
    val state: String? = null,
    val street: String? = null,
    val street2: String? = null,
    val suite: String? = null,
    val type: String? = null,
    val zip: String? = null
)
