/*
 * Holds one provider contact entry; extension and subtype accept any JSON value, and every field
 * defaults to null.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProviderContact(
    @Json(name = "contact_type")
    val contactType: String? = null,
    val extension: Any? = null,
    val subtype: Any? = null,
    val `value`: String? = null
)
