/*
 * Reads and writes a Provider element as ProviderDto using TikXml, with two text-only children,
 * Name and PhotoURL. fromXml walks the element's attributes and then its children. Each known tag
 * goes to a binder from init that stores the child's text in a per-call builder, and the DTO is
 * built from that builder after the last child. toXml writes the Provider tag, or the tag a parent
 * supplies, then each non-null field as a child element holding its text. The binder map is filled
 * once in init and shared by all calls.
 */
package com.syladex.scldata.data.model.upcomingappointment

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import java.io.IOException

class `ProviderDto$$TypeAdapter` : TypeAdapter<ProviderDto> {
    private val childElementBinders: MutableMap<String, ChildElementBinder<ProviderBuilder>> = HashMap()

    override fun fromXml(reader: XmlReader, config: TikXmlConfig): ProviderDto {

        val builder = ProviderBuilder()

        // read the attributes
        while (reader.hasAttribute()) {
            val attrName = reader.nextAttributeName()
            // Attributes on Provider itself are never stored; in strict mode any non-namespace
            // attribute stops the read with an IOException.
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
                val binder = childElementBinders[nextTag]

                // bind the data to the matching child element
                if (binder != null) {
                    // The Name or PhotoURL binder runs here; a repeated tag overwrites the earlier
                    // value, so the last one in the document wins.
                    binder.fromXml(reader, config, builder)
                    reader.endElement()
                } else if (config.exceptionOnUnreadXml()) {
                    throw IOException("Could not map the xml element with the tag name <" + nextTag + "> at path '" + reader.path + "' to java class. " + "Have you annotated such a field in your java class to map this xml attribute?" + " Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                } else {
                    // When strict mode is off, unknown children are dropped whole, nested content
                    // included.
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

        // A field whose tag never appeared stays null; for example, a Provider with only Name
        // yields a photoUrl of null.
        return ProviderDto(builder.name, builder.photoUrl)
    }

    override fun toXml(writer: XmlWriter, config: TikXmlConfig, dto: ProviderDto?, elementTag: String?) {
        if (dto == null) return

        if (elementTag == null) {
            writer.beginElement("Provider")
        } else {
            writer.beginElement(elementTag)
        }

        // Null fields are left out entirely rather than written as empty elements, so reading the
        // output back gives null again.
        if (dto.name != null) {
            writer.beginElement("Name")
            if (dto.name != null) {
                writer.textContent(dto.name)
            }
            writer.endElement()
        }

        if (dto.photoUrl != null) {
            writer.beginElement("PhotoURL")
            if (dto.photoUrl != null) {
                writer.textContent(dto.photoUrl)
            }
            writer.endElement()
        }
        writer.endElement()
    }

    private class ProviderBuilder {
        var name: String? = null
        var photoUrl: String? = null
    }

    init {
        childElementBinders["Name"] = object : ChildElementBinder<ProviderBuilder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, builder: ProviderBuilder) {
                // read all attributes
                while (reader.hasAttribute()) {
                    val attrName = reader.nextAttributeName()
                    // The message is shorter than the outer one, but the rule is the same: only
                    // xmlns-prefixed attributes pass in strict mode.
                    if (config.exceptionOnUnreadXml() && !attrName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attrName + "' at path " + reader.path)
                    }
                    // Attribute Value
                    reader.skipAttributeValue()
                }

                // Attributes must be consumed before the text can be read, which is why the loop
                // above runs even though nothing from it is kept.
                builder.name = reader.nextTextContent()
            }
        }
        childElementBinders["PhotoURL"] = object : ChildElementBinder<ProviderBuilder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, builder: ProviderBuilder) {
                // read all attributes
                while (reader.hasAttribute()) {
                    val attrName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attrName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attrName + "' at path " + reader.path)
                    }
                    // Attribute Value
                    reader.skipAttributeValue()
                }

                // As with Name, the element's text is stored as photoUrl exactly as read, with no
                // check on its form.
                builder.photoUrl = reader.nextTextContent()
            }
        }
    }
}
