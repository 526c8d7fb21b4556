/*
 * One board certification record, mapping snake_case JSON keys to camelCase properties, with a
 * display summary.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BoardCertification(
    @Json(name = "board_name") val boardName: String? = null,
    @Json(name = "board_specialty") val boardSpecialty: String? = null,
    @Json(name = "certification_type") val certificationType: String? = null,
    @Json(name = "certifying_board") val certifyingBoard: String? = null,
    val rank: Long? = null,
    @Json(name = "specialty_name") val specialtyName: String? = null,
    @Json(name = "year_certified") val yearCertified: Long? = null
) {
  /**
   * Builds two lines, the specialty name and then the board name and year, showing each null as
   * empty; e.g. yearCertified 2010 with all else null gives "\n, 2010".
   */
  val summary: String
    get() {
      return String.format("%s\n%s, %s",
          specialtyName ?: "",
          boardName ?: "",
          yearCertified ?: "")
    }
}
