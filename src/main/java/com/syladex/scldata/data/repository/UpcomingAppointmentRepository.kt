package com.syladex.scldata.data.repository

import com.syladex.scldata.data.model.upcomingappointment.GetFutureAppointmentsRequestDto
import com.syladex.scldata.data.model.upcomingappointment.UpcomingAppointment
import com.syladex.scldata.data.model.upcomingappointment.UpcomingAppointmentRequestDto
import com.syladex.scldata.data.model.upcomingappointment.toUpcomingAppointments
import com.syladex.scldata.data.network.AppointmentService
import com.syladex.scldata.data.network.ServiceFactory
import com.syladex.scldata.data.settings.AppSettings

/**
 * A patient's future appointments from the SOAP appointment service of the chosen environment.
 */
class UpcomingAppointmentRepository(private val settings: AppSettings, private val services: ServiceFactory) {

    /**
     * @param patientId the patient's FHIR id
     * @param accountId the patient-portal account id
     * @throws Exception when the call fails or the answer holds no appointments response (a SOAP
     * fault); Home shows its error state then
     */
    suspend fun upcomingAppointments(patientId: String, accountId: String): List<UpcomingAppointment> {
        val baseUrl = checkNotNull(settings.environment) { "No app environment chosen" }.baseUrl
        val request = UpcomingAppointmentRequestDto(
            GetFutureAppointmentsRequestDto(patientId = patientId, myChartAccountId = accountId))
        // The Retrofit for this base URL is shared with earlier calls. The request is serialized
        // by TikXml, and the answer is mapped to a possibly empty list.
        return services.xml(baseUrl, AppointmentService::class.java).futureAppointments(request)
            .toUpcomingAppointments()
    }
}
