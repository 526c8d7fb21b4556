/*
 * Each constant holds the service's status text, which CheckInStatusConverter matches on and
 * writes.
 */
package com.syladex.scldata.data.model.upcomingappointment

/**
 * eCheckInStatus/Status/Number of an appointment.
 */
enum class CheckInStatus(val number: String) {
    NotAvailable("0"),
    Available("1"),
    InProgress("2"),
    Completed("3")
}
