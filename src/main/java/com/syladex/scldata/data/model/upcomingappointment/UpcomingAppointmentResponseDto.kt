/*
 * Maps a SOAP envelope whose body carries a GetFutureAppointmentsResponse element onto one
 * non-null FutureAppointmentsResponseDto.
 */
package com.syladex.scldata.data.model.upcomingappointment

import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.Path
import com.tickaroo.tikxml.annotation.Xml

@Xml(name = "s:Envelope",
    writeNamespaces = ["s=http://schemas.xmlsoap.org/soap/envelope/"])
data class UpcomingAppointmentResponseDto(
    @Path("s:Body")
    @Element(name = "GetFutureAppointmentsResponse") val futureAppointmentsDto: FutureAppointmentsResponseDto
)
