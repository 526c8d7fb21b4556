/*
 * Converts URLElement to and from a four-key JSON object with Moshi. The nested contact_type goes
 * through Moshi's ContactType adapter, label and value share one String adapter, and primary uses
 * a boxed Boolean adapter. fromJson records each key found in a bit mask and passes that mask to
 * the reflected default-argument constructor, which is cached after first use. toJson writes all
 * four keys in the same order every time.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class URLElementJsonAdapter(
    moshi: Moshi
) : JsonAdapter<URLElement>() {

    /**
     * Indices 0 to 3 returned by selectName map to the when branches below and to mask bits 1, 2,
     * 4 and 8.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("contact_type",
            "label",
            "primary",
            "value")

    private val contactTypeAdapter: JsonAdapter<ContactType?> =
            moshi.adapter(ContactType::class.java, emptySet(), "contactType")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "label")

    /**
     * The boxed Boolean class matches the nullable primary property and the constructor parameter
     * type.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "primary")

    @Volatile
    private var constructorRef: Constructor<URLElement>? = null

    override fun toString(): String = "GeneratedJsonAdapter(URLElement)"

    override fun fromJson(reader: JsonReader): URLElement? {
        // Example: {"label":"x","extra":1} clears only bit 2, giving -3. The extra key is skipped,
        // and the other three properties take their null defaults.
        var mask = -1
        var contactType: ContactType? = null
        var label: String? = null
        var primary: Boolean? = null
        var value: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    contactType = contactTypeAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    label = stringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    primary = booleanAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    value = stringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
            }

        }
        reader.endObject()
        val localConstructor: Constructor<URLElement>? = constructorRef
        // Parameter types must follow the property order of URLElement, then the int mask and the
        // marker, or the reflective lookup fails.
        val constructor = localConstructor
                ?: URLElement::class.java.getDeclaredConstructor(ContactType::class.java,
                        String::class.java, Boolean::class.javaObjectType, String::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { constructorRef = it }
        return constructor.newInstance(contactType, label, primary, value, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: URLElement?) {
        // Refuses a null value instead of writing a JSON null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("contact_type")
        contactTypeAdapter.toJson(writer, value.contactType)
        writer.name("label")
        stringAdapter.toJson(writer, value.label)
        writer.name("primary")
        booleanAdapter.toJson(writer, value.primary)
        writer.name("value")
        stringAdapter.toJson(writer, value.value)
        writer.endObject()
    }
}
