/*
 * Plain holder for one record's eight properties, all nullable and defaulting to null, with @Json
 * mapping the Kotlin names to snake_case JSON keys.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Property order and types must stay in step with the constructor lookup in EhrDatumJsonAdapter.
 */
@JsonClass(generateAdapter = true)
data class EhrDatum(
    @Json(name = "book_as_type_id")
    val bookAsTypeID: String? = null,

    @Json(name = "book_as_type_name")
    val bookAsTypeName: String? = null,

    @Json(name = "duration_minutes")
    val durationMinutes: Long? = null,

    @Json(name = "generics_allowed")
    val genericsAllowed: Boolean? = null,

    val id: String? = null,

    @Json(name = "source_system")
    val sourceSystem: String? = null,

    val visibilities: Visibilities? = null,

    @Json(name = "visit_method")
    val visitMethod: String? = null
)
