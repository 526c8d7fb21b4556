/*
 * Checks the path from the future-appointments SOAP answer to Home's UpcomingAppointment list. The
 * TikXml instance comes from ApiModule, so it carries the same converters the module provides. It
 * reads the envelope into UpcomingAppointmentResponseDto, and toUpcomingAppointments maps the
 * result. The three appointments cover a full record, one with only an External ID and no
 * provider, and one with nothing but a date and a visit type.
 */
package com.syladex.scldata.data.model.upcomingappointment

import com.syladex.scldata.data.injection.ApiModule
import com.tickaroo.tikxml.TikXml
import java.time.LocalDate
import java.time.LocalTime
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.dsl.koinApplication

class UpcomingAppointmentMappingTest {
    /**
     * koinApplication builds a separate Koin instance without starting the global one, so this
     * test needs no stopKoin.
     */
    private val tikXml = koinApplication { modules(ApiModule.module()) }.koin.get<TikXml>()

    @Test
    fun serviceAnswerMapsToHomesAppointments() {
        val xml = """
            <s:Envelope xmlns:s="http://schemas.xmlsoap.org/soap/envelope/">
              <s:Body>
                <GetFutureAppointmentsResponse xmlns="urn:example">
                  <Appointments>
                    <Appointment>
                      <ContactIDs>
                        <IDType><ID>77</ID><Type>External</Type></IDType>
                        <IDType><ID>CSN-880057</ID><Type>CSN</Type></IDType>
                      </ContactIDs>
                      <Date>3/7/2027</Date>
                      <Time>9:30 AM</Time>
                      <ProviderDepartments>
                        <ProviderDepartment>
                          <Department><Name>North Clinic</Name></Department>
                          <Provider><Name>Elena Marsh, MD</Name><PhotoURL>https://img/marsh.png</PhotoURL></Provider>
                        </ProviderDepartment>
                      </ProviderDepartments>
                      <VisitType><Name>Video Visit</Name></VisitType>
                      <eCheckInStatus><Status><Number>1</Number></Status></eCheckInStatus>
                    </Appointment>
                    <Appointment>
                      <ContactIDs><IDType><ID>CSN-880093</ID><Type>External</Type></IDType></ContactIDs>
                      <Date>2027-05-12</Date>
                      <Time>16:15</Time>
                      <VisitType><Name>Telephone Follow-up</Name></VisitType>
                    </Appointment>
                    <Appointment><Date>2027-06-01</Date><VisitType><Name>Office Visit</Name></VisitType></Appointment>
                  </Appointments>
                </GetFutureAppointmentsResponse>
              </s:Body>
            </s:Envelope>
        """.trimIndent()

        val appointments = tikXml.read(Buffer().writeUtf8(xml), UpcomingAppointmentResponseDto::class.java)
            .toUpcomingAppointments()

        // In the first appointment, csn comes from the ID typed CSN, not from the External ID
        // listed before it. The date is parsed from month/day/year form and the time from 12-hour
        // form. Status number 1 becomes Available, and the name "Video Visit" becomes
        // VisitType.Video.
        assertEquals(
            UpcomingAppointment(
                csn = "CSN-880057",
                date = LocalDate.of(2027, 3, 7),
                time = LocalTime.of(9, 30),
                doctorName = "Elena Marsh, MD",
                doctorImageUrl = "https://img/marsh.png",
                location = "North Clinic",
                visitInfo = VisitInfo(VisitType.Video, "Video Visit"),
                checkInStatus = CheckInStatus.Available
            ),
            appointments[0]
        )
        // The second appointment's only ID is typed External, yet its value still becomes csn, so
        // the mapping uses it when no CSN-typed ID exists. With no ProviderDepartments, doctorName
        // is null.
        assertEquals("CSN-880093", appointments[1].csn)
        assertEquals(null, appointments[1].doctorName)
        // The visit type comes from the visit name: video, telephone and office names map to
        // Video, Phone and InPerson.
        assertEquals(listOf(VisitType.Video, VisitType.Phone, VisitType.InPerson), appointments.map { it.visitInfo?.visitType })
        // The third appointment has no ContactIDs and no time. It is still mapped and kept, with a
        // null csn.
        assertEquals(null, appointments[2].csn)
    }
}
