/*
 * An identifier paired with its type under an IDType element. Either part may be null.
 */
package com.syladex.scldata.data.model.upcomingappointment

import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml

@Xml(name = "IDType")
data class IdTypeDto(
    @PropertyElement(name = "ID")
    val id: String?,
    @PropertyElement(name = "Type")
    val type: String?
)
