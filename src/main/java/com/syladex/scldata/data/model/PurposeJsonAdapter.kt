/*
 * Converts Purpose objects to and from JSON objects keyed name, patient_relationship and
 * visibilities. fromJson collects the keys in any order and clears one bit of mask0 for each key
 * found. It passes the values plus the mask to Purpose's defaults constructor, which it looks up
 * by reflection once and keeps in constructorRef. toJson writes the three keys back in the same
 * order as options.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PurposeJsonAdapter(moshi: Moshi) : JsonAdapter<Purpose>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "patient_relationship", "visibilities")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

    private val visibilitiesAdapter: JsonAdapter<Visibilities?> = moshi.adapter(Visibilities::class.java, emptySet(),
        "visibilities")

    @Volatile
    private var constructorRef: Constructor<Purpose>? = null

    override fun fromJson(reader: JsonReader): Purpose {
        reader.beginObject()
        var name: String? = null
        var patientRelationship: String? = null
        var visibilities: Visibilities? = null
        // Example: an object holding only visibilities clears bit 2, leaving 0xfffffffb, so name
        // and patientRelationship get their defaults.
        var mask0 = -1
        loop@ while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped along with their values; a key repeated in the
            // input keeps its last value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    name = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    patientRelationship = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    visibilities = visibilitiesAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // Synthetic defaults constructor: bits still set in mask0 make the parameter take its default
        val localConstructor: Constructor<Purpose> = this.constructorRef ?:
              Purpose::class.java.getDeclaredConstructor(String::class.java, String::class.java, Visibilities::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(name, patientRelationship, visibilities, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: Purpose?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("patient_relationship")
        stringAdapter.toJson(writer, value.patientRelationship)
        writer.name("visibilities")
        visibilitiesAdapter.toJson(writer, value.visibilities)
        writer.endObject()
    }

    /**
     * 29 is the exact length of GeneratedJsonAdapter(Purpose).
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Purpose").append(')')
    }
}
