/*
 * Pairs a DepartmentDto and a ProviderDto under a ProviderDepartment element. Each is nested XML
 * read by its own adapter, and either may be null.
 */
package com.syladex.scldata.data.model.upcomingappointment

import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.Xml

@Xml(name = "ProviderDepartment")
data class ProviderDepartmentDto(
    @Element(name = "Department")
    val departmentDto: DepartmentDto?,
    @Element(name = "Provider")
    val providerDto: ProviderDto?
)
