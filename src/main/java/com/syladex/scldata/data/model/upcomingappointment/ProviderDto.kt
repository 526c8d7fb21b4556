/*
 * Provider name and photo address, each read from a child element's text; either may be null.
 */
package com.syladex.scldata.data.model.upcomingappointment

import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml

@Xml(name = "Provider")
data class ProviderDto(
    @PropertyElement(name = "Name")
    val name: String?,

    @PropertyElement(name = "PhotoURL")
    val photoUrl: String?
)
