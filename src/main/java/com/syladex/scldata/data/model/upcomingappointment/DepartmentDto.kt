package com.syladex.scldata.data.model.upcomingappointment

import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml

/**
 * The department of a ProviderDepartment; either child may be absent.
 */
@Xml(name = "Department")
data class DepartmentDto(
    @PropertyElement(name = "Name")
    val name: String?,

    @Element(name = "Specialty")
    val specialtyDto: SpecialtyDto?
)
