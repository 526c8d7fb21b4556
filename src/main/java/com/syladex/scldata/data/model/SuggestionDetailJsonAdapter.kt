/*
 * Converts a SuggestionDetail to and from a JSON object using the four snake_case keys from its
 * Json annotations. The three String properties share one String adapter, and query_modifications
 * goes through a List adapter for QueryModification. While reading, a bit mask marks which keys
 * occurred, and the cached constructor applies SuggestionDetail's null defaults for the rest.
 * Unknown keys are skipped.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SuggestionDetailJsonAdapter(moshi: Moshi) : JsonAdapter<SuggestionDetail>() {
    /**
     * The index order here must match the when branches in fromJson, or values would land in the
     * wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("display_search_type", "display_text",
            "original_search_term", "query_modifications")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "displaySearchType")

    /**
     * This adapter is built from a parameterized List<QueryModification> type so Moshi can find an
     * adapter for the elements. A raw List would lose the element type.
     */
    private val listAdapter: JsonAdapter<List<QueryModification>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, QueryModification::class.java),
            emptySet(), "queryModifications")

    @Volatile
    private var constructorRef: Constructor<SuggestionDetail>? = null

    override fun fromJson(reader: JsonReader): SuggestionDetail {
        var displaySearchType: String? = null
        var displayText: String? = null
        var originalSearchTerm: String? = null
        var queryModifications: List<QueryModification>? = null
        // A cleared bit i means key i was present. For example, if display_text and
        // query_modifications are present, the low mask bits end as 0101, so displaySearchType and
        // originalSearchTerm take their defaults.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    displaySearchType = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    displayText = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    originalSearchTerm = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    queryModifications = listAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The parameter types must match the constructor in order, followed by the Int mask and
        // the marker. Any mismatch makes getDeclaredConstructor throw NoSuchMethodException.
        val constructor = constructorRef ?: SuggestionDetail::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, List::class.java, Int::class.javaPrimitiveType!!,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it}
        return constructor.newInstance(displaySearchType, displayText, originalSearchTerm,
                queryModifications, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: SuggestionDetail?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("display_search_type")
        stringAdapter.toJson(writer, value.displaySearchType)
        writer.name("display_text")
        stringAdapter.toJson(writer, value.displayText)
        writer.name("original_search_term")
        stringAdapter.toJson(writer, value.originalSearchTerm)
        writer.name("query_modifications")
        listAdapter.toJson(writer, value.queryModifications)
        writer.endObject()
    }

    /**
     * Capacity 38 is the exact length of GeneratedJsonAdapter(SuggestionDetail).
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("SuggestionDetail").append(')')
    }
}
