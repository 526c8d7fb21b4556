/*
 * Converts Service to and from a JSON object with the keys "coding" and "text", using a
 * List<Coding> adapter for the first and a String adapter for the second, both taken from the same
 * Moshi instance. While reading, it records in a bit mask which keys appeared and passes that mask
 * to Service's synthetic Kotlin defaults constructor. An absent key is passed as null with its bit
 * still set, so the constructor uses that parameter's default.
 */
package com.syladex.scldata.data.model.fhir

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.Volatile

class ServiceJsonAdapter(moshi: Moshi) : JsonAdapter<Service>() {
    private val options = JsonReader.Options.of("coding", "text")

    private val codingListAdapter = moshi.adapter<List<Coding>>(Types.newParameterizedType(List::class.java, Coding::class.java), emptySet(), "coding")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "text")

    @Volatile
    private var constructorRef: Constructor<Service>? = null
    override fun fromJson(reader: JsonReader): Service {
        var coding: List<Coding>? = null
        var text: String? = null
        // Bit 0 stands for coding and bit 1 for text, and a set bit means "use the default".
        // Starting at -1 sets every bit, and each key that is found clears its own bit. With both
        // keys present the mask ends as -4 (binary ...11100).
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    coding = codingListAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    text = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The reflective lookup runs only while the cache is empty, and the @Volatile field makes
        // the cached Constructor visible to other threads. It expects a (List, String, int,
        // DefaultConstructorMarker) signature.
        val localConstructor: Constructor<Service> = constructorRef ?:
        Service::class.java.getDeclaredConstructor(List::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        // The trailing null fills the DefaultConstructorMarker slot, which only selects the
        // synthetic overload.
        return localConstructor.newInstance(
                coding,
                text,
                mask0,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value: Service?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("coding")
        codingListAdapter.toJson(writer, value.coding)
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.endObject()
    }

    /**
     * Capacity 29 is the exact length of "GeneratedJsonAdapter(Service)".
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Service").append(')')
    }
}
