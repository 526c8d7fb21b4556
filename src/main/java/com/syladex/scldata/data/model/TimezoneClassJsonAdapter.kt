/*
 * Converts a TimezoneClass to and from a JSON object with the keys timezone and timezone_code,
 * both handled by one shared String adapter. fromJson marks each key it reads in a two-bit mask
 * and builds the object through the cached default-argument constructor, so a missing key keeps
 * its null default. toJson names both keys in a fixed order.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TimezoneClassJsonAdapter(moshi: Moshi) : JsonAdapter<TimezoneClass>() {
    private val options: JsonReader.Options = JsonReader.Options.of("timezone", "timezone_code")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "timezone")

    @Volatile
    private var constructorRef: Constructor<TimezoneClass>? = null

    override fun fromJson(reader: JsonReader): TimezoneClass {
        var timezone: String? = null
        var timezoneCode: String? = null
        // Bit 0 tracks timezone and bit 1 tracks timezone_code. For example, if only timezone_code
        // is present the mask becomes -1 and 0xfffffffd, so bit 0 stays set and timezone takes its
        // default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    timezone = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    timezoneCode = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well as the name moves the reader to the next key,
                    // which the following selectName expects.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val constructor = constructorRef ?: TimezoneClass::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    constructorRef = it
                }
        return constructor.newInstance(timezone, timezoneCode, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: TimezoneClass?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("timezone")
        stringAdapter.toJson(writer, value.timezone)
        writer.name("timezone_code")
        stringAdapter.toJson(writer, value.timezoneCode)
        writer.endObject()
    }

    /**
     * 35 is the exact length of the built string GeneratedJsonAdapter(TimezoneClass).
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("TimezoneClass").append(')')
    }
}
