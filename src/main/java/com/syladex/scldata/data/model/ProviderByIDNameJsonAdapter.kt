/*
 * Reads and writes ProviderByIDName as a JSON object with five string keys for the parts of a
 * name. fromJson routes every matched key through the single String adapter, clears that key's bit
 * in mask0 and skips unknown keys. The values and the mask then go to the Kotlin defaults
 * constructor, which is fetched once by reflection and cached in constructorRef. toJson writes
 * first_name, full_name, last_name, middle_name and suffix in that order.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ProviderByIDNameJsonAdapter(moshi: Moshi) : JsonAdapter<ProviderByIDName>() {
    private val options: JsonReader.Options = JsonReader.Options.of("first_name",
        "full_name",
        "last_name",
        "middle_name",
        "suffix")

    /**
     * The one String adapter is reused for all five keys, even though it is requested under the
     * name firstName.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "firstName")

    @Volatile
    private var constructorRef: Constructor<ProviderByIDName>? = null

    /**
     * A capacity of 38 is the exact length: 21 for the prefix, 16 for the class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("ProviderByIDName").append(')')
    }

    override fun fromJson(reader: JsonReader): ProviderByIDName {
        var result0: String? = null
        var result1: String? = null
        var result2: String? = null
        var result3: String? = null
        var result4: String? = null
        var mask0 = -1
        reader.beginObject()
        // A repeated key overwrites the earlier value; its bit is already cleared, so the mask
        // does not change.
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    result0 = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and (0xfffffffe).toInt()
                }
                1 -> {
                    result1 = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and (0xfffffffd).toInt()
                }
                2 -> {
                    result2 = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and (0xfffffffb).toInt()
                }
                3 -> {
                    result3 = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and (0xfffffff7).toInt()
                }
                4 -> {
                    result4 = this.stringAdapter.fromJson(reader)
                    // Bit 4 marks suffix. With all five keys present, mask0 becomes 0xFFFFFFE0
                    // (-32) and no default is used; an absent key keeps its bit set, so its field
                    // defaults to null.
                    mask0 = mask0 and (0xffffffef).toInt()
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
                localConstructorRef = ProviderByIDName::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructorRef
            }
            localConstructorRef.newInstance(result0, result1, result2, result3, result4, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ProviderByIDName?) {
        // requireNotNull throws IllegalArgumentException for a null object, so nullable callers
        // need the nullSafe wrapper named in the message.
        requireNotNull(value) {
            "value was null! Wrap in .nullSafe() to write nullable values."
        }
        writer.beginObject()
        writer.name("first_name")
        this.stringAdapter.toJson(writer, value.firstName)
        writer.name("full_name")
        this.stringAdapter.toJson(writer, value.fullName)
        writer.name("last_name")
        this.stringAdapter.toJson(writer, value.lastName)
        writer.name("middle_name")
        this.stringAdapter.toJson(writer, value.middleName)
        writer.name("suffix")
        this.stringAdapter.toJson(writer, value.suffix)
        writer.endObject()
    }
}
