/*
 * Envelope for a future-appointments SOAP request. The request sits at
 * soapenv:Body/urn:GetFutureAppointments, and both namespace prefixes are declared on the envelope
 * when it is written.
 */
package com.syladex.scldata.data.model.upcomingappointment

import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.Path
import com.tickaroo.tikxml.annotation.Xml

@Xml(
    name = "soapenv:Envelope",
    writeNamespaces = ["soapenv=http://schemas.xmlsoap.org/soap/envelope/", "urn=urn:epicsystems-com:PatientAccessMobile.2018.Services"]
)
data class UpcomingAppointmentRequestDto(
    @Element(name = "urn:GetFutureAppointments")
    @Path(value = "soapenv:Body")
    val getFutureAppointmentsDto: GetFutureAppointmentsRequestDto
)
