/*
 * Holds the ProviderDepartment children of a ProviderDepartments element; null when there are
 * none.
 */
package com.syladex.scldata.data.model.upcomingappointment

import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.Xml

@Xml(name = "ProviderDepartments")
data class ProviderDepartmentsDto(
    @Element(name = "ProviderDepartment")
    val providerDepartmentDtos: List<ProviderDepartmentDto>?
)
