/*
 * Converts Training to and from a JSON object with Moshi, mapping snake_case keys onto the data
 * class properties. Three delegate adapters, for Any?, String? and Long?, are built once from the
 * Moshi instance and shared by every property of that type. fromJson matches keys against a fixed
 * options table and records in a bit mask which keys appeared. It then builds the object through
 * Kotlin's default-argument constructor, which is found by reflection and cached. toJson writes
 * all thirteen keys in a fixed order.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TrainingJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Training>() {

    /**
     * The index order here is what selectName returns, and it must match the when branches below:
     * city is 0 and zip is 12. Reordering one without the other would route values into the wrong
     * properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("city",
            "country",
            "degree",
            "field_of_study",
            "graduation_date",
            "graduation_year",
            "name",
            "rank",
            "state",
            "street1",
            "street2",
            "type",
            "zip")

    /**
     * One adapter serves city, country, graduation date, state, both streets and zip. The name
     * argument is only the first property that uses it.
     */
    private val anyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(), "city")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "degree")

    /**
     * The boxed Long class matches the nullable rank property and the Long slot in the constructor
     * signature looked up below.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "rank")

    /**
     * Holds the reflected constructor after the first parse. It is volatile so other threads see
     * the stored reference; if threads race, each repeats the lookup and stores its own result.
     */
    @Volatile
    private var constructorRef: Constructor<Training>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Training)"

    override fun fromJson(reader: JsonReader): Training? {
        // All bits set means every parameter takes its default. Each key found clears its own bit,
        // so a key present with a JSON null still counts as given.
        var mask = -1
        var city: Any? = null
        var country: Any? = null
        var degree: String? = null
        var fieldOfStudy: String? = null
        var graduationDate: Any? = null
        var graduationYear: String? = null
        var name: String? = null
        var rank: Long? = null
        var state: Any? = null
        var street1: Any? = null
        var street2: Any? = null
        var type: String? = null
        var zip: Any? = null


        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed whole, name and value, so the reader stays aligned
                    // on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    city = anyAdapter.fromJson(reader)
                    // Bit i matches key index i: city clears 1 and zip clears 4096.
                    mask = mask and 1.inv()
                }
                1 -> {
                    country = anyAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    degree = stringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    fieldOfStudy = stringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    graduationDate = anyAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    graduationYear = stringAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }
                6 -> {
                    name = stringAdapter.fromJson(reader)
                    mask = mask and 64.inv()
                }
                7 -> {
                    rank = longAdapter.fromJson(reader)
                    mask = mask and 128.inv()
                }
                8 -> {
                    state = anyAdapter.fromJson(reader)
                    mask = mask and 256.inv()
                }
                9 -> {
                    street1 = anyAdapter.fromJson(reader)
                    mask = mask and 512.inv()
                }
                10 -> {
                    street2 = anyAdapter.fromJson(reader)
                    mask = mask and 1024.inv()
                }
                11 -> {
                    type = stringAdapter.fromJson(reader)
                    mask = mask and 2048.inv()
                }
                12 -> {
                    zip = anyAdapter.fromJson(reader)
                    mask = mask and 4096.inv()
                }
            }
        }
        reader.endObject()
        val localConstructor: Constructor<Training>? = constructorRef
        // Thirteen property types plus an int mask and the marker form the signature of Kotlin's
        // synthetic default-argument constructor. Any mismatch makes getDeclaredConstructor throw
        // NoSuchMethodException.
        val constructor = localConstructor ?: Training::class.java.getDeclaredConstructor(
                Any::class.java, Any::class.java, String::class.java, String::class.java,
                Any::class.java, String::class.java, String::class.java, Long::class.javaObjectType,
                Any::class.java, Any::class.java, Any::class.java, String::class.java,
                Any::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { constructorRef = it }
        // Example: if only name and rank are present, the mask is -1 and ~64 and ~128, which is
        // -193. The other eleven bits stay set, so those properties get their null defaults. The
        // trailing null fills the marker slot.
        return constructor.newInstance(city, country, degree, fieldOfStudy, graduationDate,
                graduationYear, name, rank, state, street1, street2, type, zip, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: Training?) {
        // Only a non-null Training can be written; this adapter itself never emits a JSON null for
        // the whole object.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Key order and spellings mirror the options table, and each value goes through the same
        // shared delegate used when reading.
        writer.name("city")
        anyAdapter.toJson(writer, value.city)
        writer.name("country")
        anyAdapter.toJson(writer, value.country)
        writer.name("degree")
        stringAdapter.toJson(writer, value.degree)
        writer.name("field_of_study")
        stringAdapter.toJson(writer, value.fieldOfStudy)
        writer.name("graduation_date")
        anyAdapter.toJson(writer, value.graduationDate)
        writer.name("graduation_year")
        stringAdapter.toJson(writer, value.graduationYear)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("rank")
        longAdapter.toJson(writer, value.rank)
        writer.name("state")
        anyAdapter.toJson(writer, value.state)
        writer.name("street1")
        anyAdapter.toJson(writer, value.street1)
        writer.name("street2")
        anyAdapter.toJson(writer, value.street2)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("zip")
        anyAdapter.toJson(writer, value.zip)
        writer.endObject()
    }
}
