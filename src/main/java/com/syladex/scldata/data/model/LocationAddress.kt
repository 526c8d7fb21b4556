/*
 * Immutable address record that Moshi reads and writes through LocationAddressJsonAdapter; every
 * property defaults to null, so any key can be absent.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocationAddress(
    val city: String? = null,
    val coordinates: LocationCoordinates? = null,
    val country: String? = null,
    val state: String? = null,
    val street1: String? = null,
    val street2: String? = null,
    val suite: String? = null,
    val zip: String? = null
)
