/*
 * Customer record read from JSON: string identifiers and names plus two whole-number fields. Json
 * annotations map snake_case keys, and each field is nullable and defaults to null.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Customer(
    @Json(name = "data_id")
    val dataID: String? = null,
    @Json(name = "default_taxycab_edition")
    val defaultTaxycabEdition: Long? = null,
    @Json(name = "default_timezone")
    val defaultTimezone: String? = null,
    val id: Long? = null,
    @Json(name = "index_name")
    val indexName: String? = null,
    val name: String? = null
)
