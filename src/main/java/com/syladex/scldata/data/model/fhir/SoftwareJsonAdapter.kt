/*
 * Converts Software to and from a JSON object with the keys "name", "version" and "releaseDate",
 * using one String adapter for all three. Reading clears one mask bit per key found and builds the
 * result through Software's synthetic defaults constructor, which is cached after its first
 * reflective lookup. Writing emits all three keys in this fixed order on every call.
 */
package com.syladex.scldata.data.model.fhir

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.Volatile

class SoftwareJsonAdapter(moshi: Moshi) : JsonAdapter<Software>() {
    private val options = JsonReader.Options.of("name", "version", "releaseDate")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "name")

    @Volatile
    private var constructorRef: Constructor<Software>? = null
    override fun fromJson(reader: JsonReader): Software {

        var name: String? = null
        var version: String? = null
        var releaseDate: String? = null
        // Bits 0, 1 and 2 stand for name, version and releaseDate, and a set bit means that
        // parameter keeps its default of null. For JSON holding only "version", the mask ends as
        // -1 and 0xfffffffd, which is -3, so name and releaseDate take their defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    version = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    releaseDate = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The parameter types must match the three String properties plus the mask and the marker,
        // or getDeclaredConstructor throws NoSuchMethodException.
        val localConstructor: Constructor<Software> = constructorRef ?:
        Software::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        return localConstructor.newInstance(
                name,
                version,
                releaseDate,
                mask0,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value: Software?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("version")
        stringAdapter.toJson(writer, value.version)
        writer.name("releaseDate")
        stringAdapter.toJson(writer, value.releaseDate)
        writer.endObject()
    }

    /**
     * Capacity 30 is the exact length of "GeneratedJsonAdapter(Software)".
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Software").append(')')
    }
}
