/*
 * Reads and writes Doc as JSON for Moshi. fromJson matches each key against a fixed option list
 * and clears one bit in mask0 for each key seen. It then calls a Doc constructor that takes this
 * mask, so fields whose keys were absent get their declared defaults. That constructor is looked
 * up by reflection once and cached. toJson writes all seven keys in a fixed order.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DocJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Doc>() {
    /**
     * selectName returns positions in this list, which must match the when branches; for example
     * "in_what" is index 4, so it fills inWhat and clears bit 16.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("content_type", "score",
        "uuid", "value", "in_what", "matched", "name")

    /**
     * One adapter serves all six String fields in both directions.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "contentType")

    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(),
        "score")

    /**
     * If two threads race here, each may do the lookup and store a reference, which does no harm.
     */
    @Volatile
    private var constructorRef: Constructor<Doc>? = null

    override fun fromJson(reader: JsonReader): Doc {
        var contentType: String? = null
        var score: Double? = null
        var uuid: String? = null
        var value: String? = null
        var inWhat: String? = null
        var matched: String? = null
        var name: String? = null
        // -1 sets every bit, and a set bit means use the default. JSON holding only score and name
        // clears bits 2 and 64, giving -67. An explicit JSON null still clears the bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    contentType = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    score = doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    uuid = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    value = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    inWhat = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    matched = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    name = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 64.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // This consumes the closing brace so the reader is positioned after the object.
        reader.endObject()
        var constructor = constructorRef
        if (constructor == null) {
            // The parameter types must match exactly, including primitive int and the marker
            // class, or the lookup throws NoSuchMethodException.
            constructor = Doc::class.java.getDeclaredConstructor(String::class.java, Double::class.javaObjectType,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = constructor
        }
        // The trailing null fills the marker parameter.
        return constructor.newInstance(contentType, score, uuid, value, inWhat, matched, name, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: Doc?) {
        // A null Doc is rejected rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content_type")
        stringAdapter.toJson(writer, value_.contentType)
        writer.name("score")
        doubleAdapter.toJson(writer, value_.score)
        writer.name("uuid")
        stringAdapter.toJson(writer, value_.uuid)
        writer.name("value")
        stringAdapter.toJson(writer, value_.value)
        writer.name("in_what")
        stringAdapter.toJson(writer, value_.inWhat)
        writer.name("matched")
        stringAdapter.toJson(writer, value_.matched)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }

    /**
     * The capacity 25 is the exact length of "GeneratedJsonAdapter(Doc)": 21 + 3 + 1.
     */
    override fun toString(): String = buildString(25) {
        append("GeneratedJsonAdapter(").append("Doc").append(')')
    }
}
