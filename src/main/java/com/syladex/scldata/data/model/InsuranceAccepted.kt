/*
 * Holds an optional insurance name that defaults to null.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InsuranceAccepted(
    val name: String? = null
)
