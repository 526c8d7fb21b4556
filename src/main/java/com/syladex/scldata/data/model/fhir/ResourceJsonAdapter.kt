/*
 * Converts Resource objects to and from JSON objects with Moshi. fromJson reads seven known keys
 * in any order into locals and records each seen key in a bitmask. It then builds the Resource
 * through a cached reflective constructor, which fills in defaults for the keys that were not
 * seen. toJson writes all seven keys back in a fixed order. The nested lists go through child
 * adapters that are taken from the Moshi instance when this adapter is constructed.
 */
package com.syladex.scldata.data.model.fhir

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ResourceJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Resource>() {

    /**
     * The indices 0 to 6 here are the branch numbers in fromJson, so adding or reordering a key
     * means changing both places together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type", 
        "readHistory", 
        "updateCreate", 
        "conditionalCreate", 
        "conditionalUpdate", 
        "interaction", 
        "searchParam"
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "type")

    /**
     * The boxed Boolean class is requested so the adapter yields Boolean?, which matches the
     * nullable fields; it is reused for all four flag keys.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "readHistory")

    private val interactionListAdapter: JsonAdapter<List<Interaction>?> = moshi.adapter<List<Interaction>?>(Types.newParameterizedType(List::class.java, Interaction::class.java), emptySet(), "interaction")

    private val searchParamListAdapter: JsonAdapter<List<SearchParam>?> = moshi.adapter<List<SearchParam>?>(Types.newParameterizedType(List::class.java, SearchParam::class.java), emptySet(), "searchParam")

    @Volatile
    private var constructorRef: Constructor<Resource>? = null

    override fun fromJson(reader: JsonReader): Resource = reader.run {
        var type: String? = null
        var readHistory: Boolean? = null
        var updateCreate: Boolean? = null
        var conditionalCreate: Boolean? = null
        var conditionalUpdate: Boolean? = null
        var interaction: List<Interaction>? = null
        var searchParam: List<SearchParam>? = null

        // Each cleared bit marks a field that was present, so the default constructor skips its default value.
        var mask = -1
        // Example: {"type":"x","interaction":[]} clears bits 0 and 5, leaving mask 0xffffffde
        // (-34), so only the other five parameters fall back to defaults. A key given as JSON null
        // still clears its bit, so null is passed instead of the default.
        beginObject()
        while (hasNext()) {
            // selectName returns the key's index in options, or -1 for any key not listed. A key
            // repeated in the input is read again, and the later value wins.
            when (selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    skipValue()
                }
                0 -> type = stringAdapter.fromJson(reader).also { mask = mask and 0xfffffffe.toInt() }
                1 -> readHistory = booleanAdapter.fromJson(reader).also { mask = mask and 0xfffffffd.toInt() }
                2 -> updateCreate = booleanAdapter.fromJson(reader).also { mask = mask and 0xfffffffb.toInt() }
                3 -> conditionalCreate = booleanAdapter.fromJson(reader).also { mask = mask and 0xfffffff7.toInt() }
                4 -> conditionalUpdate = booleanAdapter.fromJson(reader).also { mask = mask and 0xffffffef.toInt() }
                5 -> interaction = interactionListAdapter.fromJson(reader).also { mask = mask and 0xffffffdf.toInt() }
                6 -> searchParam = searchParamListAdapter.fromJson(reader).also { mask = mask and 0xffffffbf.toInt() }
            }
        }
        endObject()
        // The parameter types must match the Kotlin defaults constructor exactly: the seven field
        // types, then the Int mask and the marker type, whose argument is passed as null below.
        val localConstructor: Constructor<Resource> = constructorRef ?:
        Resource::class.java.getDeclaredConstructor(
                String::class.java, 
                Boolean::class.javaObjectType, 
                Boolean::class.javaObjectType, 
                Boolean::class.javaObjectType, 
                Boolean::class.javaObjectType, 
                List::class.java, 
                List::class.java, 
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        return localConstructor.newInstance(
                type, 
                readHistory, 
                updateCreate, 
                conditionalCreate, 
                conditionalUpdate, 
                interaction, 
                searchParam, 
                mask, 
                null
        )
    }

    /**
     * Writes every key whether or not its value is null; whether a null key appears in the output
     * depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: Resource?): Unit = writer.run {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        beginObject()
        name("type")
        stringAdapter.toJson(writer, value_.type)
        name("readHistory")
        booleanAdapter.toJson(writer, value_.readHistory)
        name("updateCreate")
        booleanAdapter.toJson(writer, value_.updateCreate)
        name("conditionalCreate")
        booleanAdapter.toJson(writer, value_.conditionalCreate)
        name("conditionalUpdate")
        booleanAdapter.toJson(writer, value_.conditionalUpdate)
        name("interaction")
        interactionListAdapter.toJson(writer, value_.interaction)
        name("searchParam")
        searchParamListAdapter.toJson(writer, value_.searchParam)
        endObject()
    }

    /**
     * A capacity of 30 is the exact result length: 21 characters for the prefix, 8 for the class
     * name and 1 for the bracket.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Resource").append(')')
    }
}
