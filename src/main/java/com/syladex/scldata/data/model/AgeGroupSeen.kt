/*
 * Holds one optional name string, null when the JSON omits it.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AgeGroupSeen(
    val name: String? = null
)
