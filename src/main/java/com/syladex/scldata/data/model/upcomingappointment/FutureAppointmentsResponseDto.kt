package com.syladex.scldata.data.model.upcomingappointment

import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.Path
import com.tickaroo.tikxml.annotation.Xml

/**
 * The body of a GetFutureAppointments answer; the list stays null when no Appointment is present.
 */
@Xml(name = "GetFutureAppointmentsResponse")
data class FutureAppointmentsResponseDto(
    @Path("Appointments")
    @Element(name = "Appointment")
    val appointments: List<AppointmentDto>?
)
