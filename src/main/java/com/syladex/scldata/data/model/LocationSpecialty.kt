/*
 * Every property is nullable and defaults to null, so an instance can be built from any subset of
 * its four values.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocationSpecialty(
        val aliases: List<AliasClass>? = null,
        val eui: String? = null,
        val specialty: String? = null,
        val subspecialty: Any? = null
)
