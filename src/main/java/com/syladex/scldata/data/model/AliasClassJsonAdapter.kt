/*
 * Reads and writes AliasClass as a JSON object with the keys aui and name, both handled by one
 * String adapter. fromJson ignores unknown keys and clears mask bit 0 or 1 when aui or name is
 * seen. It passes the mask to a reflected constructor that uses the class defaults wherever a bit
 * is still set. The constructor is looked up on first use and cached in a volatile field. toJson
 * refuses a null value and otherwise writes both names in order.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class AliasClassJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AliasClass>() {
    private val options: JsonReader.Options = JsonReader.Options.of("aui", "name")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "aui")

    @Volatile
    private var constructorRef: Constructor<AliasClass>? = null

    override fun fromJson(reader: JsonReader): AliasClass {
        var aui: String? = null
        var name: String? = null
        // A cleared bit marks a property read from JSON; set bits fall back to the constructor defaults
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    aui = stringAdapter.fromJson(reader)
                    // If only name arrives, mask0 is -1 & ~2 = -3, so aui takes its default while
                    // name keeps the value read, even a JSON null.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        val localConstructor: Constructor<AliasClass> = this.constructorRef ?: AliasClass::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(aui, name, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: AliasClass?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("aui")
        this.stringAdapter.toJson(writer, value.aui)
        writer.name("name")
        this.stringAdapter.toJson(writer, value.name)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(AliasClass)"
    }
}
