/*
 * Converts SecurityExtension to and from JSON via Moshi, passing the url string and the extension
 * list to child adapters taken from the Moshi instance. fromJson collects both keys and notes each
 * seen key in a bitmask, then calls a cached reflective constructor. toJson writes both keys in
 * order.
 */
package com.syladex.scldata.data.model.fhir

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SecurityExtensionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SecurityExtension>() {

    private val options: JsonReader.Options = JsonReader.Options.of("url", "extension")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "url")

    /**
     * Built for List<ExtensionExtension>, so Moshi must be able to supply an element adapter for
     * ExtensionExtension when this adapter is created.
     */
    private val extensionListAdapter: JsonAdapter<List<ExtensionExtension>?> = moshi.adapter<List<ExtensionExtension>?>(Types.newParameterizedType(List::class.java, ExtensionExtension::class.java), emptySet(), "extension")

    @Volatile
    private var constructorRef: Constructor<SecurityExtension>? = null

    override fun fromJson(reader: JsonReader): SecurityExtension = reader.run {
        var url: String? = null
        var extension: List<ExtensionExtension>? = null

        // Each cleared bit marks a field that was present, so the default constructor skips its default value.
        var mask = -1
        // With two keys, only bits 0 and 1 matter. {"url":"u"} yields 0xfffffffe, while {} leaves
        // -1 and both fields take their null defaults.
        beginObject()
        while (hasNext()) {
            // Any other key is skipped along with its whole value, including nested objects and
            // arrays.
            when (selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    skipValue()
                }
                0 -> url = stringAdapter.fromJson(reader).also { mask = mask and 0xfffffffe.toInt() }
                1 -> extension = extensionListAdapter.fromJson(reader).also { mask = mask and 0xfffffffd.toInt() }
            }
        }
        endObject()
        // The signature is a String, a List, the Int mask and the marker type; the marker argument
        // is passed as null.
        val localConstructor: Constructor<SecurityExtension> = constructorRef ?:
        SecurityExtension::class.java.getDeclaredConstructor(
                String::class.java, 
                List::class.java, 
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        return localConstructor.newInstance(
                url, 
                extension, 
                mask, 
                null
        )
    }

    /**
     * Passing null throws instead of writing a JSON null; wrap the adapter with nullSafe() for
     * nullable values.
     */
    override fun toJson(writer: JsonWriter, value_: SecurityExtension?): Unit = writer.run {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        beginObject()
        name("url")
        stringAdapter.toJson(writer, value_.url)
        name("extension")
        extensionListAdapter.toJson(writer, value_.extension)
        endObject()
    }

    /**
     * 21 + 17 + 1 characters gives the capacity of 39.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("SecurityExtension").append(')')
    }
}
