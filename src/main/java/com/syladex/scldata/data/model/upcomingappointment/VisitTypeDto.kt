/*
 * Maps a VisitType XML element to a DTO holding the optional text of its Name child.
 */
package com.syladex.scldata.data.model.upcomingappointment

import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml

@Xml(name = "VisitType")
data class VisitTypeDto(
    @PropertyElement(name = "Name") val name: String?
)
