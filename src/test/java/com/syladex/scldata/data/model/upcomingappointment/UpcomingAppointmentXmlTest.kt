/*
 * Checks the TikXml bindings of the future-appointments DTOs in both directions, using a locally
 * built TikXml with the date, time and check-in status converters. The read test parses a SOAP
 * envelope holding one full appointment and one bare one, then checks the nested DTOs. The write
 * test serializes a request and checks its envelope, namespace and body text.
 */
package com.syladex.scldata.data.model.upcomingappointment

import com.tickaroo.tikxml.TikXml
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.LocalDate
import java.time.LocalTime

class UpcomingAppointmentXmlTest {

    /**
     * exceptionOnUnreadXml(false) skips elements that have no binding, such as Duration here,
     * instead of failing the read.
     */
    private val tikXml = TikXml.Builder()
        .exceptionOnUnreadXml(false)
        .addTypeConverter(LocalDate::class.java, LocalDateConverter())
        .addTypeConverter(LocalTime::class.java, LocalTimeConverter())
        .addTypeConverter(CheckInStatus::class.java, CheckInStatusConverter())
        .build()

    @Test
    fun futureAppointmentsResponseIsParsed() {
        val xml = """
            <s:Envelope xmlns:s="http://schemas.xmlsoap.org/soap/envelope/">
              <s:Body>
                <GetFutureAppointmentsResponse xmlns="urn:example">
                  <Appointments>
                    <Appointment>
                      <ContactIDs><IDType><ID>9001</ID><Type>CSN</Type></IDType></ContactIDs>
                      <Date>3/7/2027</Date>
                      <Time>9:30 AM</Time>
                      <Duration>30</Duration>
                      <ProviderDepartments>
                        <ProviderDepartment>
                          <Department><Name>North Clinic</Name><Specialty><Title>Cardiology</Title></Specialty></Department>
                          <Provider><Name>Ana Ruiz, MD</Name><PhotoURL>https://img/ruiz.png</PhotoURL></Provider>
                        </ProviderDepartment>
                      </ProviderDepartments>
                      <VisitType><Name>Video Visit</Name></VisitType>
                      <eCheckInStatus><Status><Number>1</Number></Status></eCheckInStatus>
                    </Appointment>
                    <Appointment><Date>2027-04-01</Date><Time>14:00</Time></Appointment>
                  </Appointments>
                </GetFutureAppointmentsResponse>
              </s:Body>
            </s:Envelope>
        """.trimIndent()

        val response = tikXml.read(Buffer().writeUtf8(xml), UpcomingAppointmentResponseDto::class.java)

        // The Appointments list hangs off futureAppointmentsDto and is nullable, hence the !!.
        val appointments = response.futureAppointmentsDto.appointments!!
        assertEquals(2, appointments.size)
        val first = appointments[0]
        // IdTypeDto takes the ID then the Type, and data-class equality compares both.
        assertEquals(listOf(IdTypeDto("9001", "CSN")), first.idTypes)
        assertEquals(LocalDate.of(2027, 3, 7), first.date)
        assertEquals(LocalTime.of(9, 30), first.time)
        val providerDepartment = first.providerDepartmentDtos!!.single()
        // A department holds its name and a nested SpecialtyDto built from the Specialty's Title.
        assertEquals(DepartmentDto("North Clinic", SpecialtyDto("Cardiology")), providerDepartment.departmentDto)
        assertEquals("Ana Ruiz, MD", providerDepartment.providerDto!!.name)
        assertEquals("Video Visit", first.visitTypeDto!!.name)
        assertEquals(CheckInStatus.Available, first.eCheckInStatus)
        // LocalTimeConverter reads both the 12-hour form of the first appointment and the 24-hour
        // form here. A missing eCheckInStatus element gives null.
        assertEquals(LocalTime.of(14, 0), appointments[1].time)
        assertEquals(null, appointments[1].eCheckInStatus)
    }

    @Test
    fun futureAppointmentsRequestIsWritten() {
        val buffer = Buffer()

        // The request names only the patient and account IDs. The ID type elements in the expected
        // output come from the DTOs themselves.
        tikXml.write(buffer, UpcomingAppointmentRequestDto(
            GetFutureAppointmentsRequestDto(patientId = "eQ1234", myChartAccountId = "777")))

        val xml = buffer.readUtf8()
        // Passing the XML as the assertion message prints the whole document when a check fails.
        assertTrue(xml, xml.contains("<soapenv:Envelope"))
        assertTrue(xml, xml.contains("xmlns:urn=\"urn:epicsystems-com:PatientAccessMobile.2018.Services\""))
        // The body is written with no whitespace between elements. The patient ID type is written
        // as FHIR and the account ID type as EXTERNAL, neither of which the test passed in.
        assertTrue(xml, xml.contains("<soapenv:Body><urn:GetFutureAppointments>" +
            "<urn:PatientID>eQ1234</urn:PatientID><urn:PatientIDType>FHIR</urn:PatientIDType>" +
            "<urn:MyChartAccountID>777</urn:MyChartAccountID>" +
            "<urn:MyChartAccountIDType>EXTERNAL</urn:MyChartAccountIDType>" +
            "</urn:GetFutureAppointments></soapenv:Body>"))
    }
}
