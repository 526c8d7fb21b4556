/*
 * Holds one contact URL entry: its contact type, label, primary flag and value, all nullable.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class URLElement(
    @Json(name = "contact_type")
    val contactType: ContactType? = null,
    val label: String? = null,
    val primary: Boolean? = null,
    val value: String? = null
)
