/*
 * Converts a JSON object with an optional concepts array to and from ScopeOfPractice, reading each
 * element with the Moshi adapter for Concept. Only one key is recognised, so the mask has just bit
 * 0 to clear. The instance is built through the cached default-argument constructor.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi adapter for [ScopeOfPractice].
 */
class ScopeOfPracticeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ScopeOfPractice>() {
    private val options: JsonReader.Options = JsonReader.Options.of("concepts")

    private val conceptsAdapter: JsonAdapter<List<Concept>?> = moshi.adapter(Types.newParameterizedType(
        MutableList::class.java, Concept::class.java), emptySet(), "concepts")

    @Volatile
    private var constructorRef: Constructor<ScopeOfPractice>? = null

    override fun fromJson(reader: JsonReader): ScopeOfPractice {
        var concepts: List<Concept>? = null
        // Bit i cleared means field i was present in the JSON
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    concepts = conceptsAdapter.fromJson(reader)
                    // If "concepts" is absent, mask0 stays -1 and the default null is used. If it
                    // is present, even as null, mask0 becomes -2.
                    mask0 = mask0 and (1L shl 0).inv().toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The constructor is looked up once and reused. Its signature is the single List property,
        // the Int mask and the marker.
        val constructor: Constructor<ScopeOfPractice> = constructorRef ?: ScopeOfPractice::class.java
            .getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { constructorRef = it }
        return constructor.newInstance(concepts, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: ScopeOfPractice?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("concepts")
            conceptsAdapter.toJson(writer, value.concepts)
            writer.endObject()
        }
    }

    override fun toString(): String {
        // 37 = 21 prefix characters + 15 for ScopeOfPractice + 1.
        val sb = StringBuilder(37)
        sb.append("GeneratedJsonAdapter(").append("ScopeOfPractice").append(')')
        return sb.toString()
    }
}
