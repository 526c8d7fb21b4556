/*
 * Lets data.types code refer to the mychart AppointmentType by this name.
 */
package com.syladex.scldata.data.types

typealias AppointmentType = com.syladex.scldata.data.mychart.AppointmentType
