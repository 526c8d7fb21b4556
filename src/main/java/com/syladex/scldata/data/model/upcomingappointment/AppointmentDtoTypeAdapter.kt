/*
 * Reads and writes AppointmentDto as TikXml XML. Reading starts just after the Appointment start
 * tag: it first skips or rejects that tag's attributes, then looks up each child element by tag
 * name in childElementBinders. The binders store values into an AppointmentBuilder, and wrapper
 * elements use nested binder maps of their own. When no element or text is left, the builder's
 * fields become the DTO's constructor arguments. Writing emits the root element, then the three
 * wrappers, then the optional simple fields and VisitType. When config.exceptionOnUnreadXml() is
 * true, reading fails with IOException on a stray attribute (other than "xmlns" ones), an unknown
 * top-level element or stray text.
 */
package com.syladex.scldata.data.model.upcomingappointment

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.TypeConverterNotFoundException
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.NestedChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import java.io.IOException
import java.time.LocalDate
import java.time.LocalTime
import java.util.ArrayList

class `AppointmentDto$$TypeAdapter` : TypeAdapter<AppointmentDto> {
    /**
     * The map is keyed by top-level child tag name, filled once in init and only read afterwards,
     * so one adapter instance serves every fromXml call. Tags missing from it go to the
     * unknown-element branch in fromXml.
     */
    private val childElementBinders: MutableMap<String, ChildElementBinder<AppointmentBuilder>>
    init {
        childElementBinders = mutableMapOf()
        // ContactIDs is only a wrapper, and its inner map binds each IDType child. For example,
        // two IDType children inside one ContactIDs append two entries to the same list.
        childElementBinders["ContactIDs"] = object : NestedChildElementBinder<AppointmentBuilder>(false) {
            init {
                childElementBinders = mutableMapOf()
                childElementBinders["IDType"] = object : ChildElementBinder<AppointmentBuilder> {
                    override fun fromXml(reader: XmlReader, config: TikXmlConfig, builder: AppointmentBuilder) {
                        // The list is created on the first IDType, so a missing or empty
                        // ContactIDs leaves contactIds null rather than an empty list.
                        if (builder.contactIds == null) {
                            builder.contactIds = ArrayList()
                        }
                        // Each entry is parsed by whatever adapter config holds for IdTypeDto.
                        builder.contactIds!!.add(config.getTypeAdapter(IdTypeDto::class.java).fromXml(reader, config))
                    }
                }
            }
        }
        childElementBinders["Date"] = object : ChildElementBinder<AppointmentBuilder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, builder: AppointmentBuilder) {
                // Attributes on Date are consumed and thrown away; in strict mode, any whose name
                // does not start with "xmlns" ends parsing with IOException.
                while (reader.hasAttribute()) {
                    val attributeName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '$attributeName' at path ${reader.path}")
                    }

                    reader.skipAttributeValue()
                }

                try {
                    // The text is parsed by the LocalDate converter registered in config. The cast
                    // also fails if the converter returns null or another type.
                    builder.date = config.getTypeConverter(LocalDate::class.java).read(reader.nextTextContent()) as LocalDate
                } catch (e: TypeConverterNotFoundException) {
                    throw e
                } catch (e: Exception) {
                    throw IOException(e)
                }

            }
        }
        childElementBinders["Time"] = object : ChildElementBinder<AppointmentBuilder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, builder: AppointmentBuilder) {
                while (reader.hasAttribute()) {
                    val attributeName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '$attributeName' at path ${reader.path}")
                    }

                    reader.skipAttributeValue()
                }

                try {
                    // This follows the same pattern as Date, using the LocalTime converter from
                    // config.
                    builder.time = config.getTypeConverter(LocalTime::class.java).read(reader.nextTextContent()) as LocalTime
                } catch (e: TypeConverterNotFoundException) {
                    throw e
                } catch (e: Exception) {
                    throw IOException(e)
                }

            }
        }
        childElementBinders["ArrivalTime"] = object : ChildElementBinder<AppointmentBuilder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, builder: AppointmentBuilder) {
                while (reader.hasAttribute()) {
                    val attributeName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '$attributeName' at path ${reader.path}")
                    }

                    reader.skipAttributeValue()
                }

                // Arrival time stays raw text with no converter, unlike Date and Time, so any
                // string is accepted.
                builder.arrivalTime = reader.nextTextContent()
            }
        }
        childElementBinders["Duration"] = object : ChildElementBinder<AppointmentBuilder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, builder: AppointmentBuilder) {
                while (reader.hasAttribute()) {
                    val attributeName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '$attributeName' at path ${reader.path}")
                    }

                    reader.skipAttributeValue()
                }

                // Duration is kept as the raw string with no numeric check, so a value like "abc"
                // is stored unchanged.
                builder.durationMinutes = reader.nextTextContent()
            }
        }
        // This uses the same wrapper scheme as ContactIDs, creating providerDepartments lazily on
        // the first ProviderDepartment child.
        childElementBinders["ProviderDepartments"] = object : NestedChildElementBinder<AppointmentBuilder>(false) {
            init {
                childElementBinders = mutableMapOf()
                childElementBinders["ProviderDepartment"] = object : ChildElementBinder<AppointmentBuilder> {
                    override fun fromXml(reader: XmlReader, config: TikXmlConfig, builder: AppointmentBuilder) {
                        if (builder.providerDepartments == null) {
                            builder.providerDepartments = ArrayList()
                        }
                        builder.providerDepartments!!.add(config.getTypeAdapter(ProviderDepartmentDto::class.java).fromXml(reader, config))
                    }
                }
            }
        }
        childElementBinders["VisitType"] = object : ChildElementBinder<AppointmentBuilder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, builder: AppointmentBuilder) {
                // VisitType has no wrapper and holds a single value. Its adapter from config reads
                // the whole element, and a second VisitType replaces the first.
                builder.visitType = config.getTypeAdapter(VisitTypeDto::class.java).fromXml(reader, config)
            }
        }
        // Two nested wrappers reach the value at eCheckInStatus/Status/Number, matching the @Path
        // on AppointmentDto.eCheckInStatus. A Number element found directly under Appointment is
        // treated as unknown.
        childElementBinders["eCheckInStatus"] = object : NestedChildElementBinder<AppointmentBuilder>(false) {
            init {
                childElementBinders = mutableMapOf()
                childElementBinders["Status"] = object : NestedChildElementBinder<AppointmentBuilder>(false) {
                    init {
                        childElementBinders = mutableMapOf()
                        childElementBinders["Number"] = object : ChildElementBinder<AppointmentBuilder> {
                            override fun fromXml(reader: XmlReader, config: TikXmlConfig, builder: AppointmentBuilder) {
                                while (reader.hasAttribute()) {
                                    val attributeName = reader.nextAttributeName()
                                    if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                                        throw IOException("Unread attribute '$attributeName' at path ${reader.path}")
                                    }

                                    reader.skipAttributeValue()
                                }

                                try {
                                    // The text is converted with the CheckInStatus converter from
                                    // config, under the same rethrow and wrap rules as Date.
                                    builder.checkInStatus = config.getTypeConverter(CheckInStatus::class.java).read(reader.nextTextContent()) as CheckInStatus
                                } catch (e: TypeConverterNotFoundException) {
                                    throw e
                                } catch (e: Exception) {
                                    throw IOException(e)
                                }

                            }
                        }
                    }
                }
            }
        }
    }
    /**
     * The reader must be positioned just after the Appointment start tag, because the first thing
     * read is that tag's attributes. This method never consumes the root element's end tag.
     */
    @Throws(IOException::class)
    override fun fromXml(reader: XmlReader, config: TikXmlConfig): AppointmentDto {
        val builder = AppointmentBuilder()
        while (reader.hasAttribute()) {
            val attributeName = reader.nextAttributeName()
            if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                throw IOException("Could not map the xml attribute with the name '$attributeName' at path ${reader.path} to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
            }

            reader.skipAttributeValue()
        }

        // Each pass consumes one child element or one run of text. The method returns only when
        // neither remains, that is, at the end of Appointment's content.
        while (true) {
            if (reader.hasElement()) {
                reader.beginElement()
                val elementName = reader.nextElementName()
                // Lookup is by tag name only, so children may come in any order, and a repeated
                // simple child such as Date overwrites the earlier value.
                val childElementBinder = childElementBinders[elementName]
                if (childElementBinder != null) {
                    childElementBinder.fromXml(reader, config, builder)
                    // Binders read only the element's content, so its end tag is closed here
                    // before the next sibling.
                    reader.endElement()
                    continue
                }

                if (config.exceptionOnUnreadXml()) {
                    throw IOException("Could not map the xml element with the tag name <$elementName> at path '${reader.path}' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                } else {
                    // Here the unknown element is skipped without a following endElement, unlike
                    // the bound case above.
                    reader.skipRemainingElement()
                    continue
                }
            }

            // Text placed directly inside Appointment, outside any child, maps to no property.
            if (reader.hasTextContent()) {
                if (config.exceptionOnUnreadXml()) {
                    throw IOException("Could not map the xml element's text content at path '${reader.path} to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                } else {
                    reader.skipTextContent()
                    continue
                }
            }

            // Any property not found in the XML stays null. Arguments go by position, so
            // builder.contactIds becomes idTypes and builder.arrivalTime becomes aTime.
            return AppointmentDto(builder.contactIds, builder.date, builder.time, builder.arrivalTime, builder.durationMinutes, builder.providerDepartments, builder.visitType, builder.checkInStatus)
        }
    }
    @Throws(IOException::class)
    override fun toXml(writer: XmlWriter, config: TikXmlConfig, dto: AppointmentDto?, elementName: String?) {
        // A null dto writes nothing at all, not even an empty element.
        if (dto == null) {
            return
        }

        // Without a name, the root tag is Appointment; a caller may pass a different tag instead.
        if (elementName == null) {
            writer.beginElement("Appointment")
        } else {
            writer.beginElement(elementName)
        }

        // The ContactIDs wrapper is always written, even for a null list, which gives an empty
        // element. Reading that back leaves contactIds null, so an empty list turns into null
        // after a round trip.
        writer.beginElement("ContactIDs")
        run {
            val list = dto.idTypes
            if (list != null) {
                var i = 0
                val size = list.size
                // Each entry is written by the IdTypeDto adapter under the tag IDType, the name
                // the reading side binds inside ContactIDs.
                while (i < size) {
                    val dto__contactIds = list[i]
                    config.getTypeAdapter(IdTypeDto::class.java).toXml(writer, config, dto__contactIds, "IDType")
                    i++
                }
            }
        }

        writer.endElement()

        // This wrapper is also written unconditionally, and its entries go out as
        // ProviderDepartment, matching the inner binder used when reading.
        writer.beginElement("ProviderDepartments")
        run {
            val list = dto.providerDepartmentDtos
            if (list != null) {
                var i = 0
                val size = list.size
                while (i < size) {
                    val dto__providerDepartments = list[i]
                    config.getTypeAdapter(ProviderDepartmentDto::class.java).toXml(writer, config, dto__providerDepartments, "ProviderDepartment")
                    i++
                }
            }
        }

        writer.endElement()

        // eCheckInStatus and Status are written even when the status is null; only Number is
        // optional, so a null status still produces the two empty wrappers.
        writer.beginElement("eCheckInStatus")

        writer.beginElement("Status")

        if (dto.eCheckInStatus != null) {
            writer.beginElement("Number")

            if (dto.eCheckInStatus != null) {
                try {
                    writer.textContent(config.getTypeConverter(CheckInStatus::class.java).write(dto.eCheckInStatus))
                } catch (e: TypeConverterNotFoundException) {
                    throw e
                } catch (e: Exception) {
                    throw IOException(e)
                }

            }

            writer.endElement()
        }

        writer.endElement()

        writer.endElement()

        // The simple fields come after the wrappers, an order that differs from the binder order
        // in init. This does not affect reading back, because children are looked up by name.
        if (dto.date != null) {
            writer.beginElement("Date")

            if (dto.date != null) {
                try {
                    writer.textContent(config.getTypeConverter(LocalDate::class.java).write(dto.date))
                } catch (e: TypeConverterNotFoundException) {
                    throw e
                } catch (e: Exception) {
                    throw IOException(e)
                }

            }

            writer.endElement()
        }

        if (dto.time != null) {
            writer.beginElement("Time")

            if (dto.time != null) {
                try {
                    writer.textContent(config.getTypeConverter(LocalTime::class.java).write(dto.time))
                } catch (e: TypeConverterNotFoundException) {
                    throw e
                } catch (e: Exception) {
                    throw IOException(e)
                }

            }

            writer.endElement()
        }

        // ArrivalTime and Duration are written as their raw strings, mirroring how they are read.
        if (dto.aTime != null) {
            writer.beginElement("ArrivalTime")

            if (dto.aTime != null) {
                writer.textContent(dto.aTime)
            }

            writer.endElement()
        }

        if (dto.durationMinutes != null) {
            writer.beginElement("Duration")

            if (dto.durationMinutes != null) {
                writer.textContent(dto.durationMinutes)
            }

            writer.endElement()
        }

        // VisitType is skipped when null; otherwise the VisitTypeDto adapter writes the whole
        // VisitType element.
        if (dto.visitTypeDto != null) {
            config.getTypeAdapter(VisitTypeDto::class.java).toXml(writer, config, dto.visitTypeDto, "VisitType")
        }

        // This closes the root element opened with either Appointment or the given elementName.
        writer.endElement()
    }
    /**
     * A fresh builder is created for each fromXml call and filled by the binders as children
     * arrive in any order. All of the DTO's values are known only after the last child has been
     * read.
     */
    class AppointmentBuilder {
         var contactIds: MutableList<IdTypeDto>? = null
         var date: LocalDate? = null
         var time: LocalTime? = null
         var arrivalTime: String? = null
         var durationMinutes: String? = null
         var providerDepartments: MutableList<ProviderDepartmentDto>? = null
         var visitType: VisitTypeDto? = null
         var checkInStatus: CheckInStatus? = null
    }
}
