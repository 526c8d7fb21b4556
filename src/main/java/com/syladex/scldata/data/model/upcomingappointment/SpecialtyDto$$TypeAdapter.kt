/*
 * Converts between a Specialty XML element and SpecialtyDto via TikXml, with a single Title child.
 * fromXml skips attributes, routes each child tag through the binder map filled in init, and
 * builds the DTO from a per-call builder once no children or text remain. toXml opens the
 * Specialty tag or the tag its parent passes, writes Title only when it is non-null, and closes
 * the tag. Strict mode, read from the config, turns any unmapped attribute, element or text into
 * an IOException.
 */
package com.syladex.scldata.data.model.upcomingappointment

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import java.io.IOException

class `SpecialtyDto$$TypeAdapter` : TypeAdapter<SpecialtyDto> {
    private val childElementBinders: MutableMap<String, ChildElementBinder<SpecialtyBuilder>> = HashMap()

    override fun fromXml(reader: XmlReader, config: TikXmlConfig): SpecialtyDto {
        val builder = SpecialtyBuilder()

        // read the attributes
        while (reader.hasAttribute()) {
            val attrName = reader.nextAttributeName()
            // Namespace declarations, whose names start with xmlns, are let through even in strict
            // mode.
            if (config.exceptionOnUnreadXml() && !attrName.startsWith("xmlns")) {
                throw IOException("Could not map the xml attribute with the name '" + attrName + "' at path " + reader.path + " to java class. " + "Have you annotated such a field in your java class to map this xml attribute?" + " Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
            }

            reader.skipAttributeValue()
        }

        // read the xml body, skipping text content between child elements
        while (true) {
            // hasElement is checked before hasTextContent; the loop ends only when neither holds,
            // that is, when the closing tag of Specialty comes next.
            if (reader.hasElement()) {
                reader.beginElement()
                val nextTag = reader.nextElementName()
                val binder = childElementBinders[nextTag]

                // bind the data to the matching child element
                if (binder != null) {
                    binder.fromXml(reader, config, builder)
                    // Closes the Title element that the binder read its text from.
                    reader.endElement()
                } else if (config.exceptionOnUnreadXml()) {
                    throw IOException("Could not map the xml element with the tag name <" + nextTag + "> at path '" + reader.path + "' to java class. " + "Have you annotated such a field in your java class to map this xml attribute?" + " Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                } else {
                    reader.skipRemainingElement()
                }
            } else if (reader.hasTextContent()) {

                // Text directly inside Specialty has no field, so strict mode rejects it and
                // otherwise it is discarded.
                if (config.exceptionOnUnreadXml()) {
                    throw IOException("Could not map the xml element's text content at path '" + reader.path + " to java class. " + "Have you annotated such a field in your java class to map the xml element's text content?" + " Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                }

                reader.skipTextContent()
            } else {
                break
            }
        }

        // A Specialty without a Title child leaves title null.
        return SpecialtyDto(builder.title)
    }

    override fun toXml(writer: XmlWriter, config: TikXmlConfig, dto: SpecialtyDto?, elementTag: String?) {
        if (dto == null) return

        if (elementTag == null) {
            writer.beginElement("Specialty")
        } else {
            writer.beginElement(elementTag)
        }

        // A null title gives an empty Specialty element with no Title child.
        if (dto.title != null) {
            writer.beginElement("Title")
            if (dto.title != null) {
                writer.textContent(dto.title)
            }
            writer.endElement()
        }
        writer.endElement()
    }

    private class SpecialtyBuilder {
        var title: String? = null
    }

    init {
        childElementBinders["Title"] = object : ChildElementBinder<SpecialtyBuilder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, builder: SpecialtyBuilder) {
                // read all attributes
                while (reader.hasAttribute()) {
                    val attrName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attrName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attrName + "' at path " + reader.path)
                    }
                    // Attribute Value
                    reader.skipAttributeValue()
                }

                // Title's text is stored as read; a second Title replaces the first.
                builder.title = reader.nextTextContent()
            }
        }
    }
}
