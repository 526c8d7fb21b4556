/*
 * Reads and writes SearchParam objects as JSON with Moshi, using one shared String adapter for all
 * three keys. fromJson records which keys appeared in a bitmask and then builds the object through
 * a cached reflective constructor. toJson writes the three keys in a fixed order.
 */
package com.syladex.scldata.data.model.fhir

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SearchParamJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SearchParam>() {

    /**
     * This order must match the 0, 1 and 2 branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "type", "documentation")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "name")

    @Volatile
    private var constructorRef: Constructor<SearchParam>? = null

    override fun fromJson(reader: JsonReader): SearchParam = reader.run {
        var name: String? = null
        var type: String? = null
        var documentation: String? = null

        // Each cleared bit marks a field that was present, so the default constructor skips its default value.
        var mask = -1
        // Every default here is null, so the result is the same either way. For example,
        // {"name":"a"} gives mask 0xfffffffe and a SearchParam whose type and documentation are
        // null.
        beginObject()
        while (hasNext()) {
            when (selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    skipValue()
                }
                0 -> name = stringAdapter.fromJson(reader).also { mask = mask and 0xfffffffe.toInt() }
                1 -> type = stringAdapter.fromJson(reader).also { mask = mask and 0xfffffffd.toInt() }
                2 -> documentation = stringAdapter.fromJson(reader).also { mask = mask and 0xfffffffb.toInt() }
            }
        }
        endObject()
        // Looked up on the first parse: three String parameters, then the Int mask and the marker
        // type, with the marker argument passed as null.
        val localConstructor: Constructor<SearchParam> = constructorRef ?:
        SearchParam::class.java.getDeclaredConstructor(
                String::class.java, 
                String::class.java, 
                String::class.java, 
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        return localConstructor.newInstance(
                name, 
                type, 
                documentation, 
                mask, 
                null
        )
    }

    /**
     * A null value throws here, so callers that may hold null must use the nullSafe() wrapper.
     */
    override fun toJson(writer: JsonWriter, value_: SearchParam?): Unit = writer.run {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        beginObject()
        name("name")
        stringAdapter.toJson(writer, value_.name)
        name("type")
        stringAdapter.toJson(writer, value_.type)
        name("documentation")
        stringAdapter.toJson(writer, value_.documentation)
        endObject()
    }

    /**
     * 21 + 11 + 1 characters gives the capacity of 33.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("SearchParam").append(')')
    }
}
