package com.syladex.scldata.data.model.upcomingappointment

import java.time.LocalDate
import java.time.LocalTime
import java.util.Locale

/**
 * An upcoming appointment as Home shows it, mapped from the appointment service's [AppointmentDto].
 */
data class UpcomingAppointment(
    /** Contact serial number, which the library's appointment detail and eCheck-in screens take. */
    val csn: String?,
    val date: LocalDate?,
    val time: LocalTime?,
    val doctorName: String?,
    val doctorImageUrl: String?,
    /** Name of the department the visit is in. */
    val location: String?,
    val visitInfo: VisitInfo?,
    val checkInStatus: CheckInStatus?
)

/** The kind of visit and the service's own wording of it. */
data class VisitInfo(val visitType: VisitType?, val displayText: String?)

/** Visit kinds Home shows an icon for. */
enum class VisitType {
    InPerson,
    Video,
    Phone;

    companion object {
        /** The kind named by a visit-type name such as "Video Visit"; in person when not said. */
        fun fromName(name: String): VisitType {
            // Locale.US keeps the lower-casing the same on every device locale.
            val lower = name.lowercase(Locale.US)
            // "video" is checked first, so a name with both words, e.g. "Phone or Video", maps to
            // Video.
            return when {
                "video" in lower -> Video
                "phone" in lower -> Phone
                else -> InPerson
            }
        }
    }
}

/** The appointments of a service answer; none when the answer lists none. */
fun UpcomingAppointmentResponseDto.toUpcomingAppointments(): List<UpcomingAppointment> =
    futureAppointmentsDto.appointments.orEmpty().map { it.toUpcomingAppointment() }

/**
 * Maps one appointment: the CSN contact id (the first id when none is typed CSN), and the provider
 * and department of its first provider-department pair.
 */
fun AppointmentDto.toUpcomingAppointment(): UpcomingAppointment {
    val ids = idTypes.orEmpty()
    // Type matching ignores case. Ids [(MRN, 7), (csn, 42)] give 42; [(MRN, 7)] gives 7; no ids
    // gives null.
    val csn = (ids.firstOrNull { it.type.equals("CSN", ignoreCase = true) } ?: ids.firstOrNull())?.id
    // Further provider-department pairs are ignored.
    val providerDepartment = providerDepartmentDtos?.firstOrNull()
    return UpcomingAppointment(
        csn = csn,
        date = date,
        time = time,
        doctorName = providerDepartment?.providerDto?.name,
        doctorImageUrl = providerDepartment?.providerDto?.photoUrl,
        location = providerDepartment?.departmentDto?.name,
        visitInfo = visitTypeDto?.name?.let { VisitInfo(VisitType.fromName(it), it) },
        checkInStatus = eCheckInStatus
    )
}
