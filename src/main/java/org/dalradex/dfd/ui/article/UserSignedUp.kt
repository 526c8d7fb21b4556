/*
 * Holds the sign-up and dismissal flags for one user id, serialized with Moshi.
 */
package org.dalradex.dfd.ui.article

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserSignedUp (
  val hasSignedUp: Boolean? = false,
  val userId: String? = "",
  val hasDismissed: Boolean? = false
)
