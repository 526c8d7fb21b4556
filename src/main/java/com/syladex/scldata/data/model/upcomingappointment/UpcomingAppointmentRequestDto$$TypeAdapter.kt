/*
 * Reads and writes a SOAP envelope whose body holds one GetFutureAppointments request, mapped to
 * UpcomingAppointmentRequestDto with TikXml. On reading, the top-level binder for soapenv:Body is
 * a nested binder with its own map. The reader descends into Body, and the inner binder passes
 * urn:GetFutureAppointments to the adapter the config returns for GetFutureAppointmentsRequestDto.
 * On writing, the envelope tag gets the soapenv and urn namespace declarations, then Body and the
 * request are written in that order and both closed. Tag names, prefixes included, must match
 * exactly to bind.
 */
package com.syladex.scldata.data.model.upcomingappointment

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.NestedChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import java.io.IOException

class `UpcomingAppointmentRequestDto$$TypeAdapter` : TypeAdapter<UpcomingAppointmentRequestDto> {

    private val childElementBinders: MutableMap<String, ChildElementBinder<UpcomingAppointmentRequestBuilder>> = HashMap()

    override fun fromXml(reader: XmlReader, config: TikXmlConfig): UpcomingAppointmentRequestDto {
        val builder = UpcomingAppointmentRequestBuilder()

        // read the attributes
        while (reader.hasAttribute()) {
            val attrName = reader.nextAttributeName()
            if (config.exceptionOnUnreadXml() && !attrName.startsWith("xmlns")) {
                throw IOException("Could not map the xml attribute with the name '" + attrName + "' at path " + reader.path + " to java class. " + "Have you annotated such a field in your java class to map this xml attribute?" + " Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
            }

            reader.skipAttributeValue()
        }

        // read the xml body, skipping text content between child elements
        while (true) {
            if (reader.hasElement()) {
                reader.beginElement()
                val nextTag = reader.nextElementName()
                // Only soapenv:Body is registered at this level, so a Header element is unmapped
                // and fails in strict mode.
                val binder = childElementBinders[nextTag]

                // bind the data to the matching child element
                if (binder != null) {
                    binder.fromXml(reader, config, builder)
                    reader.endElement()
                } else if (config.exceptionOnUnreadXml()) {
                    throw IOException("Could not map the xml element with the tag name <" + nextTag + "> at path '" + reader.path + "' to java class. " + "Have you annotated such a field in your java class to map this xml attribute?" + " Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                } else {
                    reader.skipRemainingElement()
                }
            } else if (reader.hasTextContent()) {

                if (config.exceptionOnUnreadXml()) {
                    throw IOException("Could not map the xml element's text content at path '" + reader.path + " to java class. " + "Have you annotated such a field in your java class to map the xml element's text content?" + " Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                }

                reader.skipTextContent()
            } else {
                break
            }
        }

        // If no GetFutureAppointments element was bound, the field is still null and the !! throws
        // a NullPointerException rather than an IOException.
        return UpcomingAppointmentRequestDto(builder.getFutureAppointmentsDto!!)
    }

    override fun toXml(writer: XmlWriter, config: TikXmlConfig, dto: UpcomingAppointmentRequestDto?, elementTag: String?) {
        if (dto == null) return

        if (elementTag == null) {
            writer.beginElement("soapenv:Envelope")
        } else {
            writer.beginElement(elementTag)
        }

        // The namespaces are declared right after the envelope opens and before any child, so they
        // attach to the envelope and its prefixes cover Body and the request.
        writer.namespace("soapenv", "http://schemas.xmlsoap.org/soap/envelope/")

        writer.namespace("urn", "urn:epicsystems-com:PatientAccessMobile.2018.Services")

        // Body is written even when the request is null, which gives an empty Body.
        writer.beginElement("soapenv:Body")
        if (dto.getFutureAppointmentsDto != null) {
            val childDto = dto.getFutureAppointmentsDto
            config.getTypeAdapter(GetFutureAppointmentsRequestDto::class.java).toXml(writer, config, childDto, "urn:GetFutureAppointments")
        }
        // The first call closes Body and the second closes the envelope; dropping either leaves
        // the document unbalanced.
        writer.endElement()
        writer.endElement()
    }

    private class UpcomingAppointmentRequestBuilder {
        var getFutureAppointmentsDto: GetFutureAppointmentsRequestDto? = null
    }

    init {
        childElementBinders["soapenv:Body"] = object : NestedChildElementBinder<UpcomingAppointmentRequestBuilder>(false) {
            init {
                // The nested binder keeps its own map, keyed by tags found inside Body rather than
                // directly inside the envelope.
                childElementBinders = HashMap()
                childElementBinders["urn:GetFutureAppointments"] = object : ChildElementBinder<UpcomingAppointmentRequestBuilder> {
                    override fun fromXml(reader: XmlReader, config: TikXmlConfig, builder: UpcomingAppointmentRequestBuilder) {
                        // The request adapter reads the whole GetFutureAppointments element, and
                        // the result replaces any earlier value on the builder.
                        builder.getFutureAppointmentsDto = config.getTypeAdapter(GetFutureAppointmentsRequestDto::class.java).fromXml(reader, config)
                    }
                }
            }
        }
    }
}
