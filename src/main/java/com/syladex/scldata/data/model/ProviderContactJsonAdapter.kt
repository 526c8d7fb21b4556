/*
 * Reads and writes ProviderContact as a JSON object with the keys contact_type, extension, subtype
 * and value. The two string keys go through a String adapter and the two untyped keys through
 * Moshi's Object adapter. fromJson clears one mask0 bit for each key it sees, skips unknown keys
 * and builds the object with the Kotlin defaults constructor cached in constructorRef. toJson
 * writes the four keys in a fixed order.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ProviderContactJsonAdapter(moshi: Moshi) : JsonAdapter<ProviderContact>() {
    private val options: JsonReader.Options = JsonReader.Options.of("contact_type",
        "extension",
        "subtype",
        "value")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "contactType")

    /**
     * Moshi's Object adapter reads any JSON value into maps, lists, strings, doubles, booleans or
     * null, and writes values back according to their runtime type.
     */
    private val anyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
        "extension")

    @Volatile
    private var constructorRef: Constructor<ProviderContact>? = null

    /**
     * A capacity of 37 equals the 21 + 15 + 1 characters of the resulting text.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("ProviderContact").append(')')
    }

    override fun fromJson(reader: JsonReader): ProviderContact {
        var result0: String? = null
        var result1: Any? = null
        var result2: Any? = null
        var result3: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    result0 = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and (0xfffffffe).toInt()
                }
                1 -> {
                    result1 = this.anyAdapter.fromJson(reader)
                    mask0 = mask0 and (0xfffffffd).toInt()
                }
                2 -> {
                    result2 = this.anyAdapter.fromJson(reader)
                    mask0 = mask0 and (0xfffffffb).toInt()
                }
                3 -> {
                    result3 = this.stringAdapter.fromJson(reader)
                    // Bit 3 marks value. For example, {"contact_type":"phone","value":"x"} leaves
                    // mask0 = 0xFFFFFFF6, so extension and subtype fall back to null.
                    mask0 = mask0 and (0xfffffff7).toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return run {
            var localConstructorRef = this.constructorRef
            if (localConstructorRef == null) {
                // Any? erases to Object, so both untyped fields are looked up as Any::class.java.
                localConstructorRef = ProviderContact::class.java.getDeclaredConstructor(String::class.java,
                    Any::class.java, Any::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructorRef
            }
            localConstructorRef.newInstance(result0, result1, result2, result3, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ProviderContact?) {
        requireNotNull(value) {
            "value was null! Wrap in .nullSafe() to write nullable values."
        }
        writer.beginObject()
        writer.name("contact_type")
        this.stringAdapter.toJson(writer, value.contactType)
        writer.name("extension")
        this.anyAdapter.toJson(writer, value.extension)
        writer.name("subtype")
        this.anyAdapter.toJson(writer, value.subtype)
        writer.name("value")
        this.stringAdapter.toJson(writer, value.`value`)
        writer.endObject()
    }
}
