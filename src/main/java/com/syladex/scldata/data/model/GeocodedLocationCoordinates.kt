/*
 * Holds a latitude and longitude pair; either stays null when missing from JSON.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GeocodedLocationCoordinates(
    val latitude: Double? = null,
    val longitude: Double? = null
)
