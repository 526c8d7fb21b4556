/*
 * UpcomingAppointmentRepository creates this through ServiceFactory.xml, so request and answer
 * bodies go through TikXml.
 */
package com.syladex.scldata.data.network

import com.syladex.scldata.data.model.upcomingappointment.UpcomingAppointmentRequestDto
import com.syladex.scldata.data.model.upcomingappointment.UpcomingAppointmentResponseDto
import retrofit2.http.Body
import retrofit2.http.POST

/** The SOAP appointment service of the app environment's server. */
interface AppointmentService {
    /**
     * There is no leading slash, so the path resolves under the base URL's own path.
     */
    @POST("appointments/GetFutureAppointments")
    suspend fun futureAppointments(@Body request: UpcomingAppointmentRequestDto): UpcomingAppointmentResponseDto
}
