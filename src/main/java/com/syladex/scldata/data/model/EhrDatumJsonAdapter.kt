/*
 * Converts between JSON objects and EhrDatum with Moshi. fromJson matches each key against a name
 * table, reads the value through a per-type delegate adapter, and records in a bit mask which
 * fields appeared. It then builds the object through Kotlin's defaults constructor, found once by
 * reflection and cached. toJson writes the eight fields under their JSON names.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class EhrDatumJsonAdapter(moshi: Moshi) : JsonAdapter<EhrDatum>() {
    /**
     * Order must match the when branches in fromJson: selectName returns a key's index in this
     * list, so reordering one without the other sends values to the wrong field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("book_as_type_id",
            "book_as_type_name",
            "duration_minutes",
            "generics_allowed",
            "id",
            "source_system",
            "visibilities",
            "visit_method")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "bookAsTypeID")

    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
            "durationMinutes")

    private val booleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "genericsAllowed")

    private val visibilitiesAdapter: JsonAdapter<Visibilities?> =
            moshi.adapter(Visibilities::class.java, emptySet(), "visibilities")

    @Volatile
    private var constructorRef: Constructor<EhrDatum>? = null

    override fun fromJson(reader: JsonReader): EhrDatum {
        reader.beginObject()
        // Starts with all bits set; reading option i clears bit i, and bits still set tell the
        // constructor to use that parameter's default. If only duration_minutes arrives, mask ends
        // as 0xfffffffb (-5), so only durationMinutes takes the read value.
        var mask = -1
        var bookAsTypeID: String? = null
        var bookAsTypeName: String? = null
        var durationMinutes: Long? = null
        var genericsAllowed: Boolean? = null
        var id: String? = null
        var sourceSystem: String? = null
        var visibilities: Visibilities? = null
        var visitMethod: String? = null
        while (reader.hasNext()) {
            // A key seen twice keeps its later value, since its branch simply assigns again.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    bookAsTypeID = stringAdapter.fromJson(reader)
                    mask = mask and (0xfffffffe).toInt()
                }
                1 -> {
                    bookAsTypeName = stringAdapter.fromJson(reader)
                    mask = mask and (0xfffffffd).toInt()
                }
                2 -> {
                    durationMinutes = longAdapter.fromJson(reader)
                    mask = mask and (0xfffffffb).toInt()
                }
                3 -> {
                    genericsAllowed = booleanAdapter.fromJson(reader)
                    mask = mask and (0xfffffff7).toInt()
                }
                4 -> {
                    id = stringAdapter.fromJson(reader)
                    mask = mask and (0xffffffef).toInt()
                }
                5 -> {
                    sourceSystem = stringAdapter.fromJson(reader)
                    mask = mask and (0xffffffdf).toInt()
                }
                6 -> {
                    visibilities = visibilitiesAdapter.fromJson(reader)
                    mask = mask and (0xffffffbf).toInt()
                }
                7 -> {
                    visitMethod = stringAdapter.fromJson(reader)
                    mask = mask and (0xffffff7f).toInt()
                }
            }
        }
        // Consumes the closing brace so the caller's reader sits past this object; an empty object
        // arrives here with mask still -1 and yields an EhrDatum with every field at its default.
        reader.endObject()
        // Reflectively invoke the synthetic defaults constructor
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<EhrDatum> = this.constructorRef ?:
                EhrDatum::class.java.getDeclaredConstructor(String::class.java,
                String::class.java,
                Long::class.javaObjectType,
                Boolean::class.javaObjectType,
                String::class.java,
                String::class.java,
                Visibilities::class.java,
                String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
                    .also { this.constructorRef = it }
        // The lookup above must list EhrDatum's parameter types in order, boxed Long and Boolean
        // for nullable fields, then the int mask and marker; a mismatch makes
        // getDeclaredConstructor throw NoSuchMethodException. The marker is passed null.
        return localConstructor.newInstance(
                bookAsTypeID,
                bookAsTypeName,
                durationMinutes,
                genericsAllowed,
                id,
                sourceSystem,
                visibilities,
                visitMethod,
                mask,
                null)
    }

    /**
     * All eight names are written even when values are null; whether null entries are kept depends
     * on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: EhrDatum?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book_as_type_id")
        stringAdapter.toJson(writer, value.bookAsTypeID)
        writer.name("book_as_type_name")
        stringAdapter.toJson(writer, value.bookAsTypeName)
        writer.name("duration_minutes")
        longAdapter.toJson(writer, value.durationMinutes)
        writer.name("generics_allowed")
        booleanAdapter.toJson(writer, value.genericsAllowed)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("source_system")
        stringAdapter.toJson(writer, value.sourceSystem)
        writer.name("visibilities")
        visibilitiesAdapter.toJson(writer, value.visibilities)
        writer.name("visit_method")
        stringAdapter.toJson(writer, value.visitMethod)
        writer.endObject()
    }

    /**
     * Capacity 30 is the exact result length: 21 prefix characters, 8 for EhrDatum, 1 closing
     * parenthesis.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("EhrDatum").append(')') }
}
