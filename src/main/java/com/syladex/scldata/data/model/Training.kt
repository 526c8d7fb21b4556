/*
 * Holds one training entry read from JSON; every property is nullable and defaults to null, and
 * the address and date fields are left untyped as Any?.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Training(
    val city: Any? = null,
    val country: Any? = null,
    val degree: String? = null,
    @Json(name = "field_of_study")
    val fieldOfStudy: String? = null,
    @Json(name = "graduation_date")
    val graduationDate: Any? = null,
    @Json(name = "graduation_year")
    val graduationYear: String? = null,
    val name: String? = null,
    val rank: Long? = null,
    val state: Any? = null,
    val street1: Any? = null,
    val street2: Any? = null,
    val type: String? = null,
    val zip: Any? = null
) {
    /**
     * The name goes on the first line, then type, field of study and year. Nulls become empty
     * strings, so an all-null entry gives a newline followed by ", , ".
     */
    fun formatSummary(): String {
        return String.format("%s\n%s, %s, %s", name ?: "", type ?: "", fieldOfStudy ?: "", graduationYear ?: "")
    }
}
