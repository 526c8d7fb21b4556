/*
 * Converts KyruusPeriod to and from JSON with Moshi, with one string adapter serving all four
 * properties. fromJson records which of closeDay, closeTime, openDay and openTime were present as
 * cleared bits 0 to 3 of a mask. It then builds the object through a cached reflected constructor,
 * so absent properties keep their defaults. toJson writes the four names in the same order.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

@Suppress(
    "unused", "UNUSED_PARAMETER", "UNCHECKED_CAST", "FunctionName", "REDUNDANT_PROJECTION",
    "LocalVariableName", "DEPRECATION", "RemoveRedundantQualifierName",
    "SpellCheckingInspection", "PropertyName", "PrivatePropertyName"
)
class KyruusPeriodJsonAdapter(moshi: Moshi) : JsonAdapter<KyruusPeriod>() {
    /**
     * Positions 0 to 3 must match the when branches, the mask bits and the constructor's parameter
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "closeDay",
        "closeTime",
        "openDay",
        "openTime"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "closeDay")

    @Volatile
    private var constructorRef: Constructor<KyruusPeriod>? = null

    /**
     * 34 is the exact length: 21 for the prefix, 12 for the type name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("KyruusPeriod").append(')')
    }

    override fun fromJson(reader: JsonReader): KyruusPeriod {
        // Starts with all bits set. For example, JSON with only openDay and openTime clears bits 2
        // and 3, giving 0xfffffff3.
        var _mask0 = -1
        var closeDay: String? = null
        var closeTime: String? = null
        var openDay: String? = null
        var openTime: String? = null
        reader.beginObject()
        @Suppress("LiftReturnOrAssignment")
        while (reader.hasNext()) {
            // Unknown names are skipped with their values; a repeated name overwrites the earlier
            // value.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    closeDay = stringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    closeTime = stringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    openDay = stringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    openTime = stringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // Four String parameters, then the Int mask and the marker type, select the constructor
        // that applies defaults.
        val localConstructor: Constructor<KyruusPeriod> = constructorRef
            ?: KyruusPeriod::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Bits that are still set make the constructor use the default for that parameter; the
        // final null fills the marker.
        return localConstructor.newInstance(
            closeDay,
            closeTime,
            openDay,
            openTime,
            _mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: KyruusPeriod?) {
        // Rejects null before anything is written.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("closeDay")
        stringAdapter.toJson(writer, value.closeDay)
        writer.name("closeTime")
        stringAdapter.toJson(writer, value.closeTime)
        writer.name("openDay")
        stringAdapter.toJson(writer, value.openDay)
        writer.name("openTime")
        stringAdapter.toJson(writer, value.openTime)
        writer.endObject()
    }
}
