/*
 * Makes the mychart package's AppointmentType available here under the same name.
 */
package com.syladex.scldata.data.epic

typealias AppointmentType = com.syladex.scldata.data.mychart.AppointmentType
