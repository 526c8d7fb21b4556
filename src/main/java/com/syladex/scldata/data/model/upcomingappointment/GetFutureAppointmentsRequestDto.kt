/*
 * Request body for fetching future appointments. It is written as a GetFutureAppointments root
 * with four urn:-prefixed text elements.
 */
package com.syladex.scldata.data.model.upcomingappointment

import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml

/**
 * These constants are used only as constructor defaults below. Reading through the adapter does
 * not apply them.
 */
private const val FHIR = "FHIR"
private const val EXTERNAL = "EXTERNAL"

@Xml(name = "GetFutureAppointments")
data class GetFutureAppointmentsRequestDto(
    @PropertyElement(name = "urn:PatientID")
    val patientId: String,
    @PropertyElement(name = "urn:PatientIDType")
    val patientIdType: String = FHIR,
    @PropertyElement(name = "urn:MyChartAccountID")
    val myChartAccountId: String,
    @PropertyElement(name = "urn:MyChartAccountIDType")
    val myChartAccountIdType: String = EXTERNAL
)
