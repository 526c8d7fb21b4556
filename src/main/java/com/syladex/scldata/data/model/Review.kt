/*
 * Holds one review as six nullable fields defaulting to null; the @Json names map four of them to
 * snake_case JSON keys such as review_id.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter=true)
data class Review(
        @Json(name="author_display_name")
        val authorDisplayName: String? = null,
        val body: String? = null,
        val rating: Double? = null,
        @Json(name="review_date")
        val reviewDate: String? = null,
        @Json(name="review_id")
        val reviewID: Long? = null,
        @Json(name="review_source")
        val reviewSource: String? = null
)
