/*
 * Maps a ProviderDepartments XML element to and from ProviderDepartmentsDto with TikXml. Reading
 * gathers each ProviderDepartment child into a private builder. It does this through a binder
 * registered in init, which hands each child to the adapter the config returns for
 * ProviderDepartmentDto. The DTO is built once the element has no more children or text. Writing
 * emits the wrapper tag, then passes each list item to that same adapter under the
 * ProviderDepartment tag. The binder map is filled once per adapter instance and only read
 * afterwards, while each fromXml call gets its own builder.
 */
package com.syladex.scldata.data.model.upcomingappointment

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import java.io.IOException

class `ProviderDepartmentsDto$$TypeAdapter` : TypeAdapter<ProviderDepartmentsDto> {
    /**
     * Keys are child tag names; a tag missing from this map counts as unmapped XML.
     */
    private val childElementBinders: MutableMap<String, ChildElementBinder<ProviderDepartmentsBuilder>> = HashMap()

    override fun fromXml(reader: XmlReader, config: TikXmlConfig): ProviderDepartmentsDto {
        val builder = ProviderDepartmentsBuilder()

        // read the attributes
        while (reader.hasAttribute()) {
            val attrName = reader.nextAttributeName()
            // Attribute names starting with xmlns are exempt, so namespace declarations never
            // trigger the strict-mode error.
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
                // Lookup uses the exact tag name, so a different case or prefix falls through to
                // the unmapped branches.
                val binder = childElementBinders[nextTag]

                // bind the data to the matching child element
                if (binder != null) {
                    binder.fromXml(reader, config, builder)
                    // The binder leaves the reader inside the child, so its closing tag is
                    // consumed here; the skip branch needs no endElement because
                    // skipRemainingElement already moves past the end.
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

        // With zero ProviderDepartment children the list is never created, so the DTO holds null
        // rather than an empty list.
        return ProviderDepartmentsDto(builder.providerDepartments)
    }

    override fun toXml(writer: XmlWriter, config: TikXmlConfig, dto: ProviderDepartmentsDto?, elementTag: String?) {
        if (dto == null) return

        if (elementTag == null) {
            // elementTag is null when this is the root element; a parent adapter passes its own
            // tag name instead.
            writer.beginElement("ProviderDepartments")
        } else {
            writer.beginElement(elementTag)
        }

        // A null list and an empty list both produce an empty wrapper element, and either one
        // reads back as null.
        if (dto.providerDepartmentDtos != null) {
            val tikXmlHackToMakeSureThereIsNoIteratorObjectAllocation = dto.providerDepartmentDtos
            for (i in tikXmlHackToMakeSureThereIsNoIteratorObjectAllocation.indices) {
                val childDto = tikXmlHackToMakeSureThereIsNoIteratorObjectAllocation[i]
                config.getTypeAdapter(ProviderDepartmentDto::class.java).toXml(writer, config, childDto, "ProviderDepartment")
            }
        }
        writer.endElement()
    }

    init {
        childElementBinders["ProviderDepartment"] = object : ChildElementBinder<ProviderDepartmentsBuilder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, builder: ProviderDepartmentsBuilder) {
                // The list is created on the first child, so input without children keeps null.
                // Later children append in document order; for example, three ProviderDepartment
                // tags give a list of three.
                if (builder.providerDepartments == null) {
                    builder.providerDepartments = ArrayList()
                }
                builder.providerDepartments!!.add(config.getTypeAdapter(ProviderDepartmentDto::class.java).fromXml(reader, config))
            }
        }
    }

    private class ProviderDepartmentsBuilder {
        var providerDepartments: MutableList<ProviderDepartmentDto>? = null
    }
}
