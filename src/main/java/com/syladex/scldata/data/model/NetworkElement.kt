/*
 * Wraps one optional network name, defaulting to null when absent.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NetworkElement(
  val network: String? = null
)
