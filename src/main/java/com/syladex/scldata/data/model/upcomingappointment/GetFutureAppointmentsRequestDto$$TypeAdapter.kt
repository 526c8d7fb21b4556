/*
 * Converts GetFutureAppointmentsRequestDto to and from XML for TikXml. fromXml skips the root's
 * attributes and then walks its children. Each child is dispatched by tag name through
 * childElementBinders to a binder that stores the child's text in a
 * GetFutureAppointmentsRequestHolder. Unknown elements and stray text throw an IOException when
 * exceptionOnUnreadXml is on, and are skipped otherwise. When the children run out, the holder's
 * four values build the DTO. toXml writes the same four text elements in a fixed order inside one
 * root element.
 */
package com.syladex.scldata.data.model.upcomingappointment

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import java.io.IOException

// TikXml resolves adapters by the "<Class>$$TypeAdapter" name
class `GetFutureAppointmentsRequestDto$$TypeAdapter` : TypeAdapter<GetFutureAppointmentsRequestDto> {

    /**
     * Expects the reader to be just after the root's start tag, with its attributes unread. The
     * loop below stops at the end of the children without consuming the root's end tag, so the
     * caller must close it.
     */
    override fun fromXml(reader: XmlReader, config: TikXmlConfig): GetFutureAppointmentsRequestDto {
        val holder = GetFutureAppointmentsRequestHolder()

        // The root maps no attributes, so each one is skipped. Names starting with xmlns are
        // namespace declarations and never trigger the strict-mode error.
        while (reader.hasAttribute()) {
            val name = reader.nextAttributeName()

            if (config.exceptionOnUnreadXml() && !name.startsWith("xmlns")) {
                throw IOException(
                    "Could not map the xml attribute with the name '" +
                        name +
                        "' at path " +
                        reader.path +
                        " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."
                )
            }

            reader.skipAttributeValue()
        }

        // Repeats until the reader reports neither a child element nor text, which means the
        // root's content is used up.
        while (true) {
            if (reader.hasElement()) {
                // beginElement must come before nextElementName, because it enters the child so
                // that its name can be read.
                reader.beginElement()

                val tagName = reader.nextElementName()

                // The lookup is an exact string match, so each key must carry the urn: prefix
                // spelled exactly as in the input.
                val childElementBinder = childElementBinders[tagName]

                if (childElementBinder != null) {
                    childElementBinder.fromXml(reader, config, holder)

                    // The binder reads only the child's attributes and text, so the child's end
                    // tag is closed here. Without this, the next pass would still be inside the
                    // child.
                    reader.endElement()

                    // A repeated element reaches the same binder again and overwrites the holder
                    // field, so the last one wins. Two urn:PatientID elements holding 1 and then 2
                    // leave patientId = "2".
                    continue
                }

                if (config.exceptionOnUnreadXml()) {
                    throw IOException(
                        "Could not map the xml element with the tag name <" +
                            tagName +
                            "> at path '" +
                            reader.path +
                            "' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."
                    )
                }

                // In lenient mode, an unknown child is dropped together with everything nested
                // inside it.
                reader.skipRemainingElement()
            } else if (reader.hasTextContent()) {
                if (config.exceptionOnUnreadXml()) {
                    throw IOException(
                        "Could not map the xml element's text content at path '" +
                            reader.path +
                            " to java class. " +
                            "Have you annotated such a field in your java class to map the xml element's text content? " +
                            "Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."
                    )
                }

                // In lenient mode, loose text directly under the root is discarded.
                reader.skipTextContent()
            } else {
                break
            }
        }

        // All four elements must have been read. A missing one leaves its holder field null, and
        // the !! throws a NullPointerException. The constructor defaults for the two type fields
        // are never used on this path.
        return GetFutureAppointmentsRequestDto(
            holder.patientId!!,
            holder.patientIdType!!,
            holder.myChartAccountId!!,
            holder.myChartAccountIdType!!
        )
    }

    override fun toXml(writer: XmlWriter, config: TikXmlConfig, dto: GetFutureAppointmentsRequestDto?, elementName: String?) {
        if (dto != null) {
            if (elementName == null) {
                writer.beginElement("GetFutureAppointments")
            } else {
                writer.beginElement(elementName)
            }

            // Children are written in the order PatientID, PatientIDType and then the two account
            // elements, each as a text-only element with the urn: prefix.
            if (dto.patientId != null) {
                writer.beginElement("urn:PatientID")
                if (dto.patientId != null) {
                    writer.textContent(dto.patientId)
                }
                writer.endElement()
            }

            if (dto.patientIdType != null) {
                writer.beginElement("urn:PatientIDType")
                if (dto.patientIdType != null) {
                    writer.textContent(dto.patientIdType)
                }
                writer.endElement()
            }

            if (dto.myChartAccountId != null) {
                writer.beginElement("urn:MyChartAccountID")
                if (dto.myChartAccountId != null) {
                    writer.textContent(dto.myChartAccountId)
                }

                writer.endElement()
            }

            if (dto.myChartAccountIdType != null) {
                writer.beginElement("urn:MyChartAccountIDType")
                if (dto.myChartAccountIdType != null) {
                    writer.textContent(dto.myChartAccountIdType)
                }

                writer.endElement()
            }

            // Closes the root opened above, whichever name it was given.
            writer.endElement()
        }
    }

    /**
     * Maps each of the four child tag names to its binder. It is declared above the init block
     * because Kotlin runs initializers in source order, so the map already exists when init fills
     * it.
     */
    private val childElementBinders: MutableMap<String, ChildElementBinder<GetFutureAppointmentsRequestHolder>> = HashMap()

    init {
        // Each binder takes the same steps. It skips the child's attributes, throwing in strict
        // mode for any whose name does not start with xmlns, and then reads the child's text into
        // one holder field.
        childElementBinders["urn:PatientID"] = object : ChildElementBinder<GetFutureAppointmentsRequestHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: GetFutureAppointmentsRequestHolder) {
                while (reader.hasAttribute()) {
                    val name = reader.nextAttributeName()

                    if (config.exceptionOnUnreadXml() && !name.startsWith("xmlns")) {
                        throw IOException(
                            "Unread attribute '" +
                                name +
                                "' at path " +
                                reader.path
                        )
                    }

                    reader.skipAttributeValue()
                }

                value.patientId = reader.nextTextContent()
            }
        }

        childElementBinders["urn:PatientIDType"] = object : ChildElementBinder<GetFutureAppointmentsRequestHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: GetFutureAppointmentsRequestHolder) {
                while (reader.hasAttribute()) {
                    val name = reader.nextAttributeName()

                    if (config.exceptionOnUnreadXml() && !name.startsWith("xmlns")) {
                        throw IOException(
                            "Unread attribute '" +
                                name +
                                "' at path " +
                                reader.path
                        )
                    }

                    reader.skipAttributeValue()
                }

                value.patientIdType = reader.nextTextContent()
            }
        }

        childElementBinders["urn:MyChartAccountID"] = object : ChildElementBinder<GetFutureAppointmentsRequestHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: GetFutureAppointmentsRequestHolder) {
                while (reader.hasAttribute()) {
                    val name = reader.nextAttributeName()

                    if (config.exceptionOnUnreadXml() && !name.startsWith("xmlns")) {
                        throw IOException(
                            "Unread attribute '" +
                                name +
                                "' at path " +
                                reader.path
                        )
                    }

                    reader.skipAttributeValue()
                }

                value.myChartAccountId = reader.nextTextContent()
            }
        }

        childElementBinders["urn:MyChartAccountIDType"] = object : ChildElementBinder<GetFutureAppointmentsRequestHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: GetFutureAppointmentsRequestHolder) {
                while (reader.hasAttribute()) {
                    val name = reader.nextAttributeName()

                    if (config.exceptionOnUnreadXml() && !name.startsWith("xmlns")) {
                        throw IOException(
                            "Unread attribute '" +
                                name +
                                "' at path " +
                                reader.path
                        )
                    }

                    reader.skipAttributeValue()
                }

                value.myChartAccountIdType = reader.nextTextContent()
            }
        }
    }

    /**
     * Scratch state for one fromXml call. A new holder is created for each parse, so nothing
     * carries over between calls except the binder map.
     */
    class GetFutureAppointmentsRequestHolder {
        var patientId: String? = null
        var patientIdType: String? = null
        var myChartAccountId: String? = null
        var myChartAccountIdType: String? = null
    }
}
