/*
 * Maps the lowercase JSON values phone, fax, email and url to these constants through Moshi.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.Json

enum class ContactType {
    @Json(name = "phone") Phone,
    @Json(name = "fax") Fax,
    @Json(name = "email") Email,
    @Json(name = "url") Url
}
