/*
 * Maps the lowercase JSON values searchable and unsearchable to these constants through Moshi.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.Json

enum class ConceptSearchability {
    @Json(name = "searchable") Searchable,
    @Json(name = "unsearchable") Unsearchable
}
