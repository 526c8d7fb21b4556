/*
 * Reads and writes UpcomingAppointmentResponseDto as a SOAP envelope by hand through the tikxml
 * reader and writer. When reading, the adapter walks the envelope's attributes and children and
 * routes s:Body to a nested binder. That binder's own map hands GetFutureAppointmentsResponse to
 * the registered FutureAppointmentsResponseDto adapter, and the value is gathered in a mutable
 * ResponseHolder before the immutable DTO is built. Writing follows the same path: envelope,
 * namespace, body, then the delegated child under its fixed tag. The config's exceptionOnUnreadXml
 * flag decides whether unknown attributes, elements or text throw or are skipped.
 */
package com.syladex.scldata.data.model.upcomingappointment

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.NestedChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import java.io.IOException

class `UpcomingAppointmentResponseDto$$TypeAdapter` : TypeAdapter<UpcomingAppointmentResponseDto> {
    /**
     * Keyed by child element name; it is filled once in init and only read afterwards.
     */
    private var childElementBinders = HashMap<String, ChildElementBinder<ResponseHolder>>()

    init {
        // The response element sits inside the SOAP body, so it is bound through a nested binder
        childElementBinders["s:Body"] =
            object : NestedChildElementBinder<ResponseHolder>(false) {

                init {
                    // This assignment is made inside the nested binder, so it sets the binder's
                    // own map of elements expected within s:Body, kept apart from the outer map.
                    childElementBinders = HashMap()
                    childElementBinders["GetFutureAppointmentsResponse"] =
                        object : ChildElementBinder<ResponseHolder> {
                            override fun fromXml(
                                reader: XmlReader,
                                config: TikXmlConfig,
                                holder: ResponseHolder
                            ) {
                                // A repeated GetFutureAppointmentsResponse overwrites the earlier
                                // value, so the last occurrence wins.
                                holder.futureAppointmentsDto =
                                    config.getTypeAdapter(FutureAppointmentsResponseDto::class.java)
                                        .fromXml(reader, config)
                            }
                        }
                }
            }
    }

    @Throws(IOException::class)
    override fun fromXml(
        reader: XmlReader,
        config: TikXmlConfig
    ): UpcomingAppointmentResponseDto {
        // Collects child values while parsing, because the data class can only be built once every
        // child has been seen.
        val holder = ResponseHolder()

        var unmatchedValueAttrName: String
        while (reader.hasAttribute()) {
            unmatchedValueAttrName = reader.nextAttributeName()
            // Namespace declarations such as xmlns:s are tolerated in both modes; any other
            // attribute on the envelope throws in strict mode and is skipped otherwise.
            if (config.exceptionOnUnreadXml() && !unmatchedValueAttrName.startsWith("xmlns")) {
                throw IOException(
                    "Could not map the xml attribute with the name '" +
                            unmatchedValueAttrName +
                            "' at path " +
                            reader.getPath() +
                            " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."
                )
            }
            reader.skipAttributeValue()
        }

        // Consumes the envelope's content until neither a child element nor text remains, which
        // leaves the reader at the envelope's end for the caller to close.
        while (true) {
            if (reader.hasElement()) {
                reader.beginElement()
                unmatchedValueAttrName = reader.nextElementName()
                val binder = childElementBinders[unmatchedValueAttrName]
                if (binder != null) {
                    binder.fromXml(reader, config, holder)
                    // Closes the child only after the binder has read its content, keeping begin
                    // and end calls paired.
                    reader.endElement()
                } else if (config.exceptionOnUnreadXml()) {
                    throw IOException(
                        "Could not map the xml element with the tag name <" +
                                unmatchedValueAttrName +
                                "> at path '" +
                                reader.getPath() +
                                "' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."
                    )
                } else {
                    // Lenient mode discards the whole unknown subtree, for example an s:Header, so
                    // parsing resumes at the next sibling.
                    reader.skipRemainingElement()
                }
            } else {
                if (!reader.hasTextContent()) {
                    break
                }

                if (config.exceptionOnUnreadXml()) {
                    throw IOException(
                        "Could not map the xml element's text content at path '" +
                                reader.getPath() +
                                " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."
                    )
                }
                reader.skipTextContent()
            }
        }

        // If s:Body held no GetFutureAppointmentsResponse, the holder field is still null and this
        // throws a NullPointerException instead of returning.
        return UpcomingAppointmentResponseDto(holder.futureAppointmentsDto!!)
    }

    @Throws(IOException::class)
    override fun toXml(
        writer: XmlWriter,
        config: TikXmlConfig,
        upcomingAppointmentResponseDto: UpcomingAppointmentResponseDto?,
        elementTag: String?
    ) {
        var notNullUpcomingAppointmentResponseDto = upcomingAppointmentResponseDto
        // A null value writes nothing at all, not even an empty envelope.
        if (notNullUpcomingAppointmentResponseDto == null) return

        // A caller-supplied tag replaces the envelope name, so a parent adapter can embed this
        // object under its own element.
        if (elementTag == null) writer.beginElement("s:Envelope") else writer.beginElement(elementTag)
        writer.namespace("s", "http://schemas.xmlsoap.org/soap/envelope/")

        // Body is opened inside the envelope, so the two endElement calls below close Body first
        // and Envelope second.
        writer.beginElement("s:Body")
        if (notNullUpcomingAppointmentResponseDto?.futureAppointmentsDto != null) {
            val futureAppointmentsResponseDto = notNullUpcomingAppointmentResponseDto.futureAppointmentsDto
            val responseHolderAdapter: TypeAdapter<FutureAppointmentsResponseDto> =
                config.getTypeAdapter(FutureAppointmentsResponseDto::class.java)

            // The fixed tag makes the written child match the name the nested binder looks up when
            // reading.
            responseHolderAdapter.toXml(
                writer,
                config,
                futureAppointmentsResponseDto,
                "GetFutureAppointmentsResponse"
            )
        }

        writer.endElement()
        writer.endElement()
    }

    /**
     * Scratch object shared between fromXml and the child binders; a fresh one is made for each
     * parse, so the binders keep no state between calls.
     */
    class ResponseHolder {
        var futureAppointmentsDto: FutureAppointmentsResponseDto? = null
    }
}
