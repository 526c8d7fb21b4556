/*
 * Converts the failure class to and from JSON with Moshi. fromJson reads both known keys through
 * one String adapter and records in a bitmask which keys appeared. It then calls the
 * default-argument constructor, so absent keys get their declared defaults. toJson always writes
 * both keys in fixed order.
 */
package com.syladex.scldata.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class KyruusFailureJsonAdapter(
    moshi: Moshi
) : JsonAdapter<KyruusFailure>() {

    /**
     * selectName returns 0 for error, 1 for error_description and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("error",
            "error_description")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "error")

    @Volatile
    private var constructorRef: Constructor<KyruusFailure>? = null

    override fun fromJson(reader: JsonReader): KyruusFailure {
        var error: String? = null
        var errorDescription: String? = null
        // A cleared bit marks a parameter read from the JSON; set bits fall back to the defaults
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their values, so extra fields never stop
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    error = stringAdapter.fromJson(reader)
                    // Clears bit 0. For {"error":"x"} the mask ends as -2, so error gets "x",
                    // while error_description keeps its bit set and takes its null default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    errorDescription = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // Kotlin's default-argument constructor takes the values, the mask and a marker. It is
        // looked up once and cached in the volatile field; threads that race here just repeat the
        // same lookup.
        val localConstructor = constructorRef ?:
                (KyruusFailure::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { constructorRef = it })
        // For an empty object the mask stays -1, so error becomes an empty string and
        // error_description null.
        return localConstructor.newInstance(
                error,
                errorDescription,
                mask0,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value: KyruusFailure?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("error")
        stringAdapter.toJson(writer, value.error)
        writer.name("error_description")
        stringAdapter.toJson(writer, value.error_description)
        writer.endObject()
    }

    /**
     * The capacity of 35 is exactly the length of the produced string.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("KyruusFailure").append(')')
    }
}
