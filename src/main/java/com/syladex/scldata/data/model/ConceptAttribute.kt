/*
 * Maps the lowercase JSON values specialty, condition and procedure to these constants through
 * Moshi.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.Json

enum class ConceptAttribute {
    @Json(name = "specialty") Specialty,
    @Json(name = "condition") Condition,
    @Json(name = "procedure") Procedure
}
