/*
 * Parses and writes VisitTypeDto XML by hand through tikxml. fromXml checks the element's
 * attributes and then loops over its children. A Name child goes to a binder that stores its text
 * in a per-call NameHolder. Any other element or loose text is handled according to the config's
 * exceptionOnUnreadXml flag. The DTO is built from the holder once the element has no more
 * content. toXml writes the element under VisitType or a caller-chosen tag and emits Name only
 * when it is non-null, so a null name round-trips as an absent element.
 */
package com.syladex.scldata.data.model.upcomingappointment

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import java.io.IOException

class `VisitTypeDto$$TypeAdapter` : TypeAdapter<VisitTypeDto> {
    /**
     * Maps child tag names to binders; only Name is registered.
     */
    private var childElementBinders = HashMap<String, ChildElementBinder<NameHolder>>()

    init {
        childElementBinders["Name"] = object : ChildElementBinder<NameHolder> {
            @Throws(IOException::class)
            public override fun fromXml(reader: XmlReader, config: TikXmlConfig?, holder: NameHolder) {
                var unmatchedAttrName: String
                // Attributes on the Name element are checked the same way as those on VisitType,
                // then skipped so the reader reaches the text.
                while (reader.hasAttribute()) {
                    unmatchedAttrName = reader.nextAttributeName()
                    if (config!!.exceptionOnUnreadXml() && !unmatchedAttrName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + unmatchedAttrName + "' at path " + reader.getPath())
                    }
                    reader.skipAttributeValue()
                }
                // A repeated Name overwrites the earlier value, so the last one wins.
                holder.name = reader.nextTextContent()
            }
        }
    }

    @Throws(IOException::class)
    public override fun fromXml(reader: XmlReader, config: TikXmlConfig): VisitTypeDto {
        val holder = NameHolder()

        var unmatchedAttrName: String
        while (reader.hasAttribute()) {
            unmatchedAttrName = reader.nextAttributeName()
            // xmlns declarations pass in both modes; other attributes throw in strict mode and are
            // skipped otherwise.
            if (config.exceptionOnUnreadXml() && !unmatchedAttrName.startsWith("xmlns")) {
                throw IOException("Could not map the xml attribute with the name '" + unmatchedAttrName +
                        "' at path " + reader.getPath() + " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
            }
            reader.skipAttributeValue()
        }

        while (true) {
            if (reader.hasElement()) {
                reader.beginElement()
                unmatchedAttrName = reader.nextElementName()
                val binder = childElementBinders[unmatchedAttrName]
                if (binder != null) {
                    binder.fromXml(reader, config, holder)
                    // Closes Name after the binder has consumed its text, keeping begin and end
                    // paired.
                    reader.endElement()
                } else {
                    if (config.exceptionOnUnreadXml()) {
                        throw IOException("Could not map the xml element with the tag name <" + unmatchedAttrName +
                                "> at path '" + reader.getPath() + "' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                    } else {
                        // An unknown child, for example <Code>, is skipped together with its whole
                        // subtree.
                        reader.skipRemainingElement()
                    }
                }
            } else if (reader.hasTextContent()) {
                if (config.exceptionOnUnreadXml()) {
                    throw IOException("Could not map the xml element's text content at path '" + reader.getPath() +
                            " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                }
                reader.skipTextContent()
            } else {
                // The loop ends once neither a child element nor text remains; the caller closes
                // the VisitType element.
                break
            }
        }

        // With no Name child the result is VisitTypeDto(null).
        return VisitTypeDto(
                holder.name
        )
    }

    @Throws(IOException::class)
    public override fun toXml(writer: XmlWriter, config: TikXmlConfig?,
                              visitTypeDto: VisitTypeDto?, elementTag: String?) {
        if (visitTypeDto == null) return
        if (elementTag == null) writer.beginElement("VisitType") else writer.beginElement(elementTag)

        // A null name writes no Name element, so reading the output back gives null again rather
        // than an empty string.
        if (visitTypeDto.name != null) {
            writer.beginElement("Name")
            if (visitTypeDto.name != null) writer.textContent(visitTypeDto.name)
            writer.endElement()
        }
        writer.endElement()
    }

    /**
     * Per-parse accumulator, needed because the data class takes its value at construction.
     */
    class NameHolder {
        var name: String? = null
    }


}
