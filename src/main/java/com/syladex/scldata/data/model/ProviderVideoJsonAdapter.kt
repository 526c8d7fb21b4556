/*
 * Converts ProviderVideo objects to and from JSON objects keyed id, rank, type and url, for use by
 * Moshi. fromJson reads the keys in any order into locals and records in a bit mask which ones
 * appeared. It then builds the object through a reflected constructor that is cached in
 * constructorRef. toJson writes all four keys in a fixed order through the same field adapters.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ProviderVideoJsonAdapter(moshi: Moshi) : JsonAdapter<ProviderVideo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "rank", "type", "url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "rank")

    @Volatile
    private var constructorRef: Constructor<ProviderVideo>? = null

    override fun fromJson(reader: JsonReader): ProviderVideo {
        reader.beginObject()
        var id: String? = null
        var type: String? = null
        var url: String? = null
        var rank: Long? = null
        // All 32 bits start set, and each key found clears its own bit. For example, input with
        // only id and url gives 0xfffffff6, which leaves rank and type to their defaults.
        var mask0 = -1
        loop@ while (reader.hasNext()) {
            // A name not in options gives -1, and its value is skipped; a repeated key overwrites
            // the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    rank = longAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    type = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    url = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // Synthetic defaults constructor: bits still set in mask0 make the parameter take its default
        val localConstructor: Constructor<ProviderVideo> = this.constructorRef ?: ProviderVideo::class.java.getDeclaredConstructor(
            String::class.java, Long::class.javaObjectType, String::class.java, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(id, rank, type, url, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: ProviderVideo?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("rank")
        longAdapter.toJson(writer, value.rank)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.endObject()
    }

    /**
     * The capacity 35 is the exact length of GeneratedJsonAdapter(ProviderVideo).
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("ProviderVideo").append(')')
    }
}
