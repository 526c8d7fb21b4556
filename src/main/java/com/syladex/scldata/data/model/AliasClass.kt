/*
 * Data holder with optional aui and name, serialized through a generated Moshi adapter.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AliasClass(
        val aui: String? = null,
        val name: String? = null
)
