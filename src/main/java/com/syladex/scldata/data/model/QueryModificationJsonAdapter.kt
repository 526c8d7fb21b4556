/*
 * Converts QueryModification objects to and from JSON objects keyed action, key and value, using
 * one string adapter for all three. fromJson reads the keys in any order and records each one seen
 * by clearing its bit in mask0. The values and the mask then go to a reflected defaults
 * constructor, fetched once and kept in constructorRef. toJson writes the three keys in a fixed
 * order.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class QueryModificationJsonAdapter(moshi: Moshi) : JsonAdapter<QueryModification>() {
    private val options: JsonReader.Options = JsonReader.Options.of("action", "key", "value")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "action")

    @Volatile
    private var constructorRef: Constructor<QueryModification>? = null

    override fun fromJson(reader: JsonReader): QueryModification {
        reader.beginObject()
        var action: String? = null
        var key: String? = null
        var value: String? = null
        // For {"action":"add","extra":1}, only bit 0 is cleared, giving 0xfffffffe, so key and
        // value take their defaults and extra is skipped by the -1 branch.
        var mask0 = -1
        loop@ while (reader.hasNext()) {
            // A repeated key overwrites the value read earlier.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    action = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    key = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    value = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // Synthetic defaults constructor: bits still set in mask0 make the parameter take its default
        val localConstructor: Constructor<QueryModification> = this.constructorRef ?: QueryModification::class.java.getDeclaredConstructor(
            String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(action, key, value, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: QueryModification?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("action")
        stringAdapter.toJson(writer, value.action)
        writer.name("key")
        stringAdapter.toJson(writer, value.key)
        writer.name("value")
        stringAdapter.toJson(writer, value.value)
        writer.endObject()
    }

    /**
     * 39 matches the length of GeneratedJsonAdapter(QueryModification).
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("QueryModification").append(')')
    }
}
