/*
 * Holds one appointment read from an Appointment XML element. TikXml annotations map each property
 * to a child element or to a path of wrapper elements, such as IDType entries inside ContactIDs
 * and a Number inside eCheckInStatus/Status. Every property is nullable, because any of these
 * elements may be missing.
 */
package com.syladex.scldata.data.model.upcomingappointment

import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.Path
import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml
import java.time.LocalDate
import java.time.LocalTime

@Xml(name = "Appointment")
data class AppointmentDto(
    @Element(name = "IDType")
    @Path("ContactIDs")
    val idTypes: List<IdTypeDto>?,

    @PropertyElement(name = "Date")
    val date: LocalDate?,

    @PropertyElement(name = "Time")
    val time: LocalTime?,

    @PropertyElement(name = "ArrivalTime")
    val aTime: String?,

    @PropertyElement(name = "Duration")
    val durationMinutes: String?,

    @Element(name = "ProviderDepartment")
    @Path("ProviderDepartments")
    val providerDepartmentDtos: List<ProviderDepartmentDto>?,

    @Element(name = "VisitType")
    val visitTypeDto: VisitTypeDto?,

    @Path("eCheckInStatus/Status")
    @PropertyElement(name = "Number")
    val eCheckInStatus: CheckInStatus?
)
