/*
 * Converts Suggestions to and from a JSON object whose only recognised key is name, an array read
 * through Moshi's adapter for List<NameElement>. Other keys are skipped. A one-bit mask tells the
 * cached default-argument constructor whether name was read.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SuggestionsJsonAdapter(moshi: Moshi) : JsonAdapter<Suggestions>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name")

    private val listAdapter: JsonAdapter<List<NameElement>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, NameElement::class.java),
            emptySet(), "name")

    @Volatile
    private var constructorRef: Constructor<Suggestions>? = null

    override fun fromJson(reader: JsonReader): Suggestions {
        var name: List<NameElement>? = null
        // Only bit 0 is used. It stays set when name is absent, which gives the default null, and
        // it is cleared whenever name appears, even as a JSON null.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = listAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val constructor = constructorRef ?: Suggestions::class.java.getDeclaredConstructor(List::class.java,
                Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    constructorRef = it
                }
        return constructor.newInstance(name, mask, null)
    }

    /**
     * A null Suggestions is rejected here. Wrapping the adapter with nullSafe() writes JSON null
     * before this method is reached.
     */
    override fun toJson(writer: JsonWriter, value: Suggestions?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        listAdapter.toJson(writer, value.name)
        writer.endObject()
    }

    /**
     * 33 is the exact length of GeneratedJsonAdapter(Suggestions).
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("Suggestions").append(')')
    }
}
