/*
 * Reads and writes Typeahead as a JSON object with a single "exact" key, handing the nested value
 * to the adapter Moshi supplies for Exact. Parsing skips unknown keys and tracks in a mask whether
 * "exact" appeared. The result is built through the cached default-argument constructor.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TypeaheadJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Typeahead>() {
    private val options: JsonReader.Options = JsonReader.Options.of("exact")

    private val exactAdapter: JsonAdapter<Exact?> = moshi.adapter(Exact::class.java, emptySet(),
            "exact")

    @Volatile
    private var constructorRef: Constructor<Typeahead>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Typeahead)"

    override fun fromJson(reader: JsonReader): Typeahead? {
        // Bit 0 stays set when "exact" is absent, which tells the constructor to use the default
        // null.
        var mask = -1
        var exact: Exact? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    exact = exactAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
            }
        }
        reader.endObject()
        // The signature is the single Exact parameter, the int mask and the marker. The lookup
        // happens once and is cached in constructorRef.
        val constructor = constructorRef ?: Typeahead::class.java.getDeclaredConstructor(
                Exact::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        // For {"exact": null} the mask becomes -2 and exact is null; for {} the mask stays -1, and
        // the default null is used.
        return constructor.newInstance(exact, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: Typeahead?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("exact")
        exactAdapter.toJson(writer, value.exact)
        writer.endObject()
    }
}
