/*
 * Holds an action, key and value as nullable strings, all defaulting to null.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter=true)
data class QueryModification(
        val action: String? = null,
        val key: String? = null,
        val value: String? = null
)
