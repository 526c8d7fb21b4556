/*
 * Account ID and balance due, both optional strings, bound to JSON through Moshi.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BalanceDue(val accountId: String? = null, val balanceDue: String? = null)
