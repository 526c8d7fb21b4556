/*
 * Holds a practice group's info flag, id and name; every field is optional and defaults to null.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PracticeGroup(
    @Json(name = "has_info")
    val hasInfo: Boolean? = null,
    val id: Long? = null,
    val name: String? = null
)
