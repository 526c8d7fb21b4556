/*
 * Reads and writes ProviderDepartmentDto, whose two children are whole nested objects rather than
 * text. Parsing walks the root's children and hands each Department or Provider element to the
 * adapter that config returns for DepartmentDto or ProviderDto. The result is stored in a
 * ProviderDepartmentHolder. Writing likewise delegates each non-null part to those adapters with
 * an explicit tag name, so the config passed in must be able to supply both adapters.
 */
package com.syladex.scldata.data.model.upcomingappointment

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import java.io.IOException

// TikXml resolves adapters by the "<Class>$$TypeAdapter" name
class `ProviderDepartmentDto$$TypeAdapter` : TypeAdapter<ProviderDepartmentDto> {

    /**
     * Unknown root attributes, unknown children and loose text are handled as in the text-only
     * adapters. Each throws an IOException when exceptionOnUnreadXml is on and is skipped
     * otherwise.
     */
    override fun fromXml(reader: XmlReader, config: TikXmlConfig): ProviderDepartmentDto {
        val holder = ProviderDepartmentHolder()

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

                    // The nested adapter stops at the end of the child's content without consuming
                    // its end tag. The tag is therefore closed here, before the next child is
                    // read.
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
                break
            }
        }

        // Either part is null when its element is absent. Arguments go in the order department,
        // then provider, to match the constructor.
        return ProviderDepartmentDto(
            holder.department,
            holder.provider
        )
    }

    override fun toXml(writer: XmlWriter, config: TikXmlConfig, dto: ProviderDepartmentDto?, elementName: String?) {
        if (dto != null) {
            if (elementName == null) {
                writer.beginElement("ProviderDepartment")
            } else {
                writer.beginElement(elementName)
            }

            // Department is passed as elementName so that the nested adapter writes under this tag
            // instead of its own default. The reading side looks up the same key.
            if (dto.departmentDto != null) {
                config.getTypeAdapter(DepartmentDto::class.java).toXml(writer, config, dto.departmentDto, "Department")
            }

            // Written after Department, so the output order is fixed whatever order the input had.
            if (dto.providerDto != null) {
                config.getTypeAdapter(ProviderDto::class.java).toXml(writer, config, dto.providerDto, "Provider")
            }

            writer.endElement()
        }
    }

    private val childElementBinders: MutableMap<String, ChildElementBinder<ProviderDepartmentHolder>> = HashMap()

    init {
        // These binders run no attribute loop of their own. They hand the reader straight to the
        // nested adapter, which reads the element's attributes and children itself.
        childElementBinders["Department"] = object : ChildElementBinder<ProviderDepartmentHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ProviderDepartmentHolder) {
                // A duplicate Department tag replaces the earlier one.
                value.department = config.getTypeAdapter(DepartmentDto::class.java).fromXml(reader, config)
            }
        }

        childElementBinders["Provider"] = object : ChildElementBinder<ProviderDepartmentHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ProviderDepartmentHolder) {
                value.provider = config.getTypeAdapter(ProviderDto::class.java).fromXml(reader, config)
            }
        }
    }

    /**
     * Holds the parsed nested objects for one fromXml call. Both stay null until their element is
     * seen.
     */
    class ProviderDepartmentHolder {
        var department: DepartmentDto? = null
        var provider: ProviderDto? = null
    }
}
