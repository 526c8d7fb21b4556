/*
 * Maps search facet fields to JSON names, some of which are dotted paths such as locations.city.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.Json

enum class FacetField {
    @Json(name = "specialties.specialty") Specialty,
    @Json(name = "locations.city") City,
    @Json(name = "gender") Gender,
    @Json(name = "languages.language") Language,
    @Json(name = "networks.name") Network
}
