/*
 * Holds a geocoding result parsed by Moshi's generated adapter; location and address share
 * LocationClass, and absent fields stay null.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GeocodedLocation(
    val coordinates: GeocodedLocationCoordinates? = null,
    val location: LocationClass? = null,
    val quality: Long? = null,
    val timezone: TimezoneClass? = null,
    val address: LocationClass? = null
)
