/*
 * Makes the mychart package's AppointmentFormatter available here under the same name.
 */
package com.syladex.scldata.data.auth

typealias AppointmentFormatter = com.syladex.scldata.data.mychart.AppointmentFormatter
