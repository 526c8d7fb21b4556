/*
 * Reads and writes IdTypeDto as an IDType element with optional ID and Type text children. fromXml
 * skips the root's attributes and dispatches each child by tag name to a binder that fills an
 * IdTypeHolder. Anything unknown is rejected or skipped depending on exceptionOnUnreadXml, and the
 * DTO is built afterwards. Both fields are nullable, so a missing child simply yields null, and
 * toXml leaves out null fields.
 */
package com.syladex.scldata.data.model.upcomingappointment

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import java.io.IOException

// TikXml resolves adapters by the "<Class>$$TypeAdapter" name
class `IdTypeDto$$TypeAdapter` : TypeAdapter<IdTypeDto> {

    /**
     * Because dispatch is by name, ID and Type may appear in either order. An IDType holding only
     * <Type>X</Type> produces IdTypeDto(null, "X").
     */
    override fun fromXml(reader: XmlReader, config: TikXmlConfig): IdTypeDto {
        val holder = IdTypeHolder()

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

        while (true) {
            if (reader.hasElement()) {
                reader.beginElement()

                val tagName = reader.nextElementName()

                val childElementBinder = childElementBinders[tagName]

                if (childElementBinder != null) {
                    childElementBinder.fromXml(reader, config, holder)

                    // Closes the child that the binder just read from, since the binder itself
                    // does not.
                    reader.endElement()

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

                // When strict mode is off, an unknown child such as <Extra> is skipped along with
                // its subtree.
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

                reader.skipTextContent()
            } else {
                // With no elements or text left, the loop ends and leaves the root's end tag for
                // the caller to close.
                break
            }
        }

        // There are no null checks here. Absent children pass through as null, and a repeated
        // child keeps its last value.
        return IdTypeDto(
            holder.id,
            holder.type
        )
    }

    /**
     * A null dto writes nothing. A null elementName uses IDType; otherwise the tag chosen by the
     * enclosing adapter is used.
     */
    override fun toXml(writer: XmlWriter, config: TikXmlConfig, dto: IdTypeDto?, elementName: String?) {
        if (dto != null) {
            if (elementName == null) {
                writer.beginElement("IDType")
            } else {
                writer.beginElement(elementName)
            }

            // Null fields are left out instead of being written empty. IdTypeDto("123", null)
            // becomes <IDType><ID>123</ID></IDType>, and reading that back gives an equal object.
            if (dto.id != null) {
                writer.beginElement("ID")
                if (dto.id != null) {
                    writer.textContent(dto.id)
                }
                writer.endElement()
            }

            if (dto.type != null) {
                writer.beginElement("Type")
                if (dto.type != null) {
                    writer.textContent(dto.type)
                }
                writer.endElement()
            }

            writer.endElement()
        }
    }

    /**
     * Keys are the plain names ID and Type, matched exactly as spelled, case included.
     */
    private val childElementBinders: MutableMap<String, ChildElementBinder<IdTypeHolder>> = HashMap()

    init {
        // Skips the ID element's attributes, throwing in strict mode for any whose name does not
        // start with xmlns, and then stores the element's text.
        childElementBinders["ID"] = object : ChildElementBinder<IdTypeHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: IdTypeHolder) {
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

                value.id = reader.nextTextContent()
            }
        }

        childElementBinders["Type"] = object : ChildElementBinder<IdTypeHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: IdTypeHolder) {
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

                value.type = reader.nextTextContent()
            }
        }
    }

    /**
     * Collects values during one fromXml call. Both fields start null and stay null if their child
     * never appears.
     */
    class IdTypeHolder {
        var id: String? = null
        var type: String? = null
    }
}
