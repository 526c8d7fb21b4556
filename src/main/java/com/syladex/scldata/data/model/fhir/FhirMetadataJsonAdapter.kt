/*
 * Converts FhirMetadata to and from JSON objects using Moshi, with one nested adapter per value
 * type. Reading walks the object's keys and matches each one against a fixed name table. It
 * decodes the value with the matching nested adapter and clears that key's bit in an int mask. The
 * fourteen values, the mask and a trailing null then go to FhirMetadata's synthetic
 * default-arguments constructor, which is found once by reflection and cached. Writing always
 * emits all fourteen keys in table order, whatever order they were read in.
 */
package com.syladex.scldata.data.model.fhir

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class FhirMetadataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FhirMetadata>() {
    /**
     * Index i of this table is the when branch in fromJson, bit i of mask0 and parameter i of the
     * constructor lookup, so reordering, adding or removing a name means changing all three in
     * step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "resourceType", "id", "url", "version", "status", "experimental", "date", "copyright",
        "kind", "software", "fhirVersion", "acceptUnknown", "format", "rest"
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "resourceType"
    )

    /**
     * The boxed Boolean class gives a Boolean? adapter and matches the nullable Boolean parameter
     * in the constructor lookup.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(), "experimental"
    )

    private val softwareAdapter: JsonAdapter<Software?> = moshi.adapter(
        Software::class.java, emptySet(), "software"
    )

    /**
     * List<String> is built as a parameterized type at runtime, because a class literal alone
     * carries no element type.
     */
    private val stringListAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "format"
    )

    private val restListAdapter: JsonAdapter<List<REST>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, REST::class.java), emptySet(), "rest"
    )

    @Volatile
    private var constructorRef: Constructor<FhirMetadata>? = null

    override fun fromJson(reader: JsonReader): FhirMetadata {
        var resourceType: String? = null
        var id: String? = null
        var url: String? = null
        var version: String? = null
        var status: String? = null
        var experimental: Boolean? = null
        var date: String? = null
        var copyright: String? = null
        var kind: String? = null
        var software: Software? = null
        var fhirVersion: String? = null
        var acceptUnknown: String? = null
        var format: List<String>? = null
        var rest: List<REST>? = null
        // Starts at -1, with all bits set, and a set bit i makes the constructor use the Kotlin
        // default for parameter i. For example, a body holding only id and url leaves -1 and ~2
        // and ~4 = 0xFFFFFFF9, so resourceType and all later properties take their defaults, while
        // id and url keep what was read, even a JSON null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 for a key not in the table. A
            // repeated key is decoded again and overwrites the earlier value, and its bit is
            // already clear.
            when (reader.selectName(options)) {
                0 -> {
                    resourceType = stringAdapter.fromJson(reader)
                    // 0xfffffffe is ~1 and clears bit 0. Each later branch clears the next bit up,
                    // ending with 0xffffdfff = ~8192 for bit 13.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    id = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    url = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    version = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                4 -> {
                    status = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }

                5 -> {
                    experimental = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }

                6 -> {
                    date = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }

                7 -> {
                    copyright = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }

                8 -> {
                    kind = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }

                9 -> {
                    software = softwareAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }

                10 -> {
                    fhirVersion = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }

                11 -> {
                    acceptUnknown = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }

                12 -> {
                    format = stringListAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }

                13 -> {
                    rest = restListAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value consumes an unknown nested object or array whole, and no
                    // mask bit changes.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The parameter list mirrors the fourteen properties in table order, plus the int mask and
        // DefaultConstructorMarker that Kotlin adds for default arguments. Any mismatch makes
        // getDeclaredConstructor throw NoSuchMethodException.
        val localConstructor = this.constructorRef ?: FhirMetadata::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Boolean::class.javaObjectType,
            String::class.java,
            String::class.java,
            String::class.java,
            Software::class.java,
            String::class.java,
            String::class.java,
            List::class.java,
            List::class.java,
            Int::class.javaPrimitiveType,
            DefaultConstructorMarker::class.java
        ).also { this.constructorRef = it }
        return localConstructor.newInstance(
            resourceType,
            id,
            url,
            version,
            status,
            experimental,
            date,
            copyright,
            kind,
            software,
            fhirVersion,
            acceptUnknown,
            format,
            rest,
            mask0,
            null
        )
    }

    /**
     * Writing has no mask, so every property goes to its nested adapter even when it is null.
     */
    override fun toJson(writer: JsonWriter, value: FhirMetadata?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("resourceType")
        stringAdapter.toJson(writer, value.resourceType)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("version")
        stringAdapter.toJson(writer, value.version)
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.name("experimental")
        booleanAdapter.toJson(writer, value.experimental)
        writer.name("date")
        stringAdapter.toJson(writer, value.date)
        writer.name("copyright")
        stringAdapter.toJson(writer, value.copyright)
        writer.name("kind")
        stringAdapter.toJson(writer, value.kind)
        writer.name("software")
        softwareAdapter.toJson(writer, value.software)
        writer.name("fhirVersion")
        stringAdapter.toJson(writer, value.fhirVersion)
        writer.name("acceptUnknown")
        stringAdapter.toJson(writer, value.acceptUnknown)
        writer.name("format")
        stringListAdapter.toJson(writer, value.format)
        writer.name("rest")
        restListAdapter.toJson(writer, value.rest)
        writer.endObject()
    }

    /**
     * The capacity of 34 is the exact result length: 21 characters for GeneratedJsonAdapter(, 12
     * for FhirMetadata and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("FhirMetadata").append(')')
    }
}
