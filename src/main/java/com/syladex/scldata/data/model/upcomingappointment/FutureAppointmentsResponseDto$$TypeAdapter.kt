/*
 * Reads and writes the GetFutureAppointmentsResponse body. binder descends through the
 * Appointments wrapper and hands each Appointment element to the AppointmentDto adapter from
 * config. The results collect in a ResponseHolder before the DTO is built. toXml writes the same
 * nesting in reverse.
 */
package com.syladex.scldata.data.model.upcomingappointment

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.NestedChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter

class `FutureAppointmentsResponseDto$$TypeAdapter` : TypeAdapter<FutureAppointmentsResponseDto> {
    // Appointments is only a wrapper; each Appointment inside it is appended in document order.
    private val binder = object : NestedChildElementBinder<ResponseHolder>(false) {
        init {
            childElementBinders = HashMap()
            // Only Appointment elements inside Appointments are bound, since the outer binder maps
            // no other child name.
            childElementBinders["Appointments"] = object : NestedChildElementBinder<ResponseHolder>(false) {
                init {
                    childElementBinders = HashMap()
                    childElementBinders["Appointment"] = ChildElementBinder<ResponseHolder> { reader, config, holder ->
                        val appointments = holder.appointments ?: ArrayList<AppointmentDto>().also { holder.appointments = it }
                        appointments.add(config.getTypeAdapter(AppointmentDto::class.java).fromXml(reader, config))
                    }
                }
            }
        }
    }

    override fun fromXml(reader: XmlReader, config: TikXmlConfig): FutureAppointmentsResponseDto {
        val holder = ResponseHolder()
        binder.fromXml(reader, config, holder)
        return FutureAppointmentsResponseDto(holder.appointments)
    }

    override fun toXml(writer: XmlWriter, config: TikXmlConfig, dto: FutureAppointmentsResponseDto?, elementTag: String?) {
        if (dto == null) return
        writer.beginElement(elementTag ?: "GetFutureAppointmentsResponse")
        // The Appointments wrapper is written even for a null list. Reading that output back gives
        // a null list, not an empty one.
        writer.beginElement("Appointments")
        val adapter = config.getTypeAdapter(AppointmentDto::class.java)
        dto.appointments?.forEach { adapter.toXml(writer, config, it, "Appointment") }
        // The first endElement closes Appointments and the second closes the response element,
        // mirroring the order of the begins.
        writer.endElement()
        writer.endElement()
    }

    class ResponseHolder {
        var appointments: MutableList<AppointmentDto>? = null
    }
}
