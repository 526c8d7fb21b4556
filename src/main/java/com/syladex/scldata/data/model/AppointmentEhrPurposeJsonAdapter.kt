/*
 * Converts AppointmentEhrPurpose to and from JSON objects with the keys ehr_data, name,
 * patient_relationship and version, matching the Json names on the data class. Moshi supplies
 * three adapters when this adapter is built: a list adapter for EhrDatum elements, a String
 * adapter shared by name and patient_relationship, and a nullable Long adapter. fromJson tracks
 * the keys it sees in a bitmask and hands it to a cached reflected constructor, so absent keys
 * keep their class defaults. toJson writes all four keys in a fixed order.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class AppointmentEhrPurposeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AppointmentEhrPurpose>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ehr_data", "name", "patient_relationship",
        "version")

    /**
     * MutableList is java.util.List at runtime, so this parameterized type matches both the
     * List<EhrDatum> property and the List parameter of the reflected constructor.
     */
    private val listAdapter: JsonAdapter<List<EhrDatum>?> = moshi.adapter(Types.newParameterizedType(MutableList::class.java,
        EhrDatum::class.java), emptySet(), "ehrData")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
        "version")

    @Volatile
    private var constructorRef: Constructor<AppointmentEhrPurpose>? = null

    override fun fromJson(reader: JsonReader): AppointmentEhrPurpose {
        var ehrData: List<EhrDatum>? = null
        var name: String? = null
        var patientRelationship: String? = null
        var version: Long? = null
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
                    ehrData = listAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    patientRelationship = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    version = nullableLongAdapter.fromJson(reader)
                    // With all four keys present, mask0 ends as -1 & ~15 = -16, so every bit the
                    // constructor checks is clear and no default is used.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // The parameter types must follow the property order (list, two strings, boxed Long), then
        // the int mask and the marker that selects the defaults constructor.
        val localConstructor: Constructor<AppointmentEhrPurpose> = this.constructorRef ?: AppointmentEhrPurpose::class.java.getDeclaredConstructor(List::class.java, String::class.java, String::class.java, Long::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(ehrData, name, patientRelationship, version, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: AppointmentEhrPurpose?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("ehr_data")
        this.listAdapter.toJson(writer, value.ehrData)
        writer.name("name")
        this.stringAdapter.toJson(writer, value.name)
        writer.name("patient_relationship")
        this.stringAdapter.toJson(writer, value.patientRelationship)
        writer.name("version")
        this.nullableLongAdapter.toJson(writer, value.version)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(AppointmentEhrPurpose)"
    }
}
