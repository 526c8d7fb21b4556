/*
 * Specialty with one optional title, read from the Title child element.
 */
package com.syladex.scldata.data.model.upcomingappointment

import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml

@Xml(name = "Specialty")
data class SpecialtyDto(
    @PropertyElement(name = "Title")
    val title: String?
)
