/*
 * Converts Identifier to and from a JSON object with three string keys, all handled by one String
 * adapter. fromJson reads the keys in any order, skips any key not in the table and clears a mask
 * bit for each known key. It then builds the object through the cached default-arguments
 * constructor. toJson always writes use, system and value, in that order.
 */
package com.syladex.scldata.data.model.fhir

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class IdentifierJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Identifier>() {
    /**
     * Each name's index is its when branch, its mask bit and its constructor position.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("use", "system", "value")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "use"
    )

    @Volatile
    private var constructorRef: Constructor<Identifier>? = null

    override fun fromJson(reader: JsonReader): Identifier {
        var use: String? = null
        var system: String? = null
        var value: String? = null
        // For example, a body with only system leaves -1 and ~2 = 0xFFFFFFFD, so use and value
        // take their null defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    use = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    system = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    value = stringAdapter.fromJson(reader)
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
        // Three String parameters are followed by the mask and marker that Kotlin adds for default
        // arguments. The constructor is looked up once and then reused.
        val localConstructor = this.constructorRef ?: Identifier::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            DefaultConstructorMarker::class.java
        ).also { this.constructorRef = it }
        val instance = localConstructor.newInstance(
            use,
            system,
            value,
            mask0,
            null
        )
        return instance
    }

    override fun toJson(writer: JsonWriter, value: Identifier?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("use")
        stringAdapter.toJson(writer, value.use)
        writer.name("system")
        stringAdapter.toJson(writer, value.system)
        writer.name("value")
        stringAdapter.toJson(writer, value.value)
        writer.endObject()
    }

    /**
     * The capacity of 32 is 21 characters for GeneratedJsonAdapter(, 10 for Identifier and 1 for
     * the parenthesis.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("Identifier").append(')')
    }
}
