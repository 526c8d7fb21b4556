/*
 * Reads and writes a Department element by hand. fromXml runs binder over the children into a
 * fresh DepartmentHolder, then builds the immutable DepartmentDto from it. toXml writes the same
 * shape back. Name is taken as plain text, while Specialty is passed in both directions to the
 * SpecialtyDto adapter looked up in config.
 */
package com.syladex.scldata.data.model.upcomingappointment

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.NestedChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter

class `DepartmentDto$$TypeAdapter` : TypeAdapter<DepartmentDto> {
    // Skips attributes and, unless strict, unknown children and stray text, as the other adapters do.
    private val binder = object : NestedChildElementBinder<DepartmentHolder>(false) {
        init {
            childElementBinders = HashMap()
            // Each Name element overwrites holder.name, so with repeated Name children the last
            // one wins.
            childElementBinders["Name"] = object : NestedChildElementBinder<DepartmentHolder>(true) {
                override fun assignTextContent(config: TikXmlConfig, text: String, holder: DepartmentHolder) {
                    holder.name = text
                }
            }
            childElementBinders["Specialty"] = ChildElementBinder<DepartmentHolder> { reader, config, holder ->
                holder.specialty = config.getTypeAdapter(SpecialtyDto::class.java).fromXml(reader, config)
            }
        }
    }

    override fun fromXml(reader: XmlReader, config: TikXmlConfig): DepartmentDto {
        val holder = DepartmentHolder()
        // Children may come in any order. A missing child leaves its holder field null, which
        // DepartmentDto accepts.
        binder.fromXml(reader, config, holder)
        return DepartmentDto(holder.name, holder.specialty)
    }

    override fun toXml(writer: XmlWriter, config: TikXmlConfig, dto: DepartmentDto?, elementTag: String?) {
        // A null department writes no element, not even an empty one.
        if (dto == null) return
        writer.beginElement(elementTag ?: "Department")
        // Name is left out when null, so reading the output back gives null again.
        if (dto.name != null) {
            writer.beginElement("Name")
            writer.textContent(dto.name)
            writer.endElement()
        }
        config.getTypeAdapter(SpecialtyDto::class.java).toXml(writer, config, dto.specialtyDto, "Specialty")
        writer.endElement()
    }

    /**
     * Scratch state for one fromXml call. Each call makes a new one, so the shared binder keeps
     * nothing between parses.
     */
    class DepartmentHolder {
        var name: String? = null
        var specialty: SpecialtyDto? = null
    }
}
