/*
 * Reads and writes PracticeGroup as a JSON object with the keys has_info, id and name. fromJson
 * sends each matched value to a Boolean, Long or String adapter, clears that key's bit in mask0
 * and skips unknown keys. It then builds the object through the Kotlin defaults constructor, which
 * is found by reflection once and kept in constructorRef. toJson writes the three keys in a fixed
 * order.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PracticeGroupJsonAdapter(moshi: Moshi) : JsonAdapter<PracticeGroup>() {
    private val options: JsonReader.Options = JsonReader.Options.of("has_info",
        "id",
        "name")

    /**
     * Boxed Boolean and Long types match the nullable parameters, which compile to
     * java.lang.Boolean and java.lang.Long; primitive types would make getDeclaredConstructor
     * below throw NoSuchMethodException.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "hasInfo")

    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
        "id")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")

    @Volatile
    private var constructorRef: Constructor<PracticeGroup>? = null

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("PracticeGroup").append(')')
    }

    override fun fromJson(reader: JsonReader): PracticeGroup {
        var result0: Boolean? = null
        var result1: Long? = null
        var result2: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    result0 = this.booleanAdapter.fromJson(reader)
                    // Every PracticeGroup default is null, so an absent key and an explicit null
                    // give the same field value. For example, {"id":7} leaves mask0 = 0xFFFFFFFD,
                    // with hasInfo and name null.
                    mask0 = mask0 and (0xfffffffe).toInt()
                }
                1 -> {
                    result1 = this.longAdapter.fromJson(reader)
                    mask0 = mask0 and (0xfffffffd).toInt()
                }
                2 -> {
                    result2 = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and (0xfffffffb).toInt()
                }
                -1 -> {
                    // An unknown key is consumed name and value together, so the loop stays
                    // positioned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return run {
            var localConstructorRef = this.constructorRef
            if (localConstructorRef == null) {
                localConstructorRef = PracticeGroup::class.java.getDeclaredConstructor(
                        Boolean::class.javaObjectType, Long::class.javaObjectType, String::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructorRef
            }
            // The trailing null fills the DefaultConstructorMarker parameter.
            localConstructorRef.newInstance(result0, result1, result2, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: PracticeGroup?) {
        requireNotNull(value) {
            "value was null! Wrap in .nullSafe() to write nullable values."
        }
        writer.beginObject()
        writer.name("has_info")
        this.booleanAdapter.toJson(writer, value.hasInfo)
        writer.name("id")
        this.longAdapter.toJson(writer, value.id)
        writer.name("name")
        this.stringAdapter.toJson(writer, value.name)
        writer.endObject()
    }
}
