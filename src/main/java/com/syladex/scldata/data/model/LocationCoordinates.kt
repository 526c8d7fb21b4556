/*
 * Latitude and longitude pair; either value may be missing and is then null.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocationCoordinates(
    val lat: Double? = null,
    val lon: Double? = null
)
