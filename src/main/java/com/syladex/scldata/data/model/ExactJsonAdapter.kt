/*
 * Reads and writes Exact objects with Moshi. fromJson dispatches on the two known keys, skips
 * others, and tracks which keys appeared in a bit mask that the cached defaults constructor uses
 * to decide which parameters fall back to null. toJson writes both fields in a fixed order.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class ExactJsonAdapter(moshi: Moshi) : JsonAdapter<Exact>() {
    private val options: JsonReader.Options = JsonReader.Options.of("docs",
            "total")

    /**
     * A parameterized List of Doc type lets Moshi pick an adapter for the elements instead of
     * treating the list as raw.
     */
    private val nullableListOfDocAdapter: JsonAdapter<List<Doc>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Doc::class.java), emptySet(),
            "docs")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "total")

    @Volatile
    private var constructorRef: Constructor<Exact>? = null

    override fun fromJson(reader: JsonReader): Exact {
        reader.beginObject()
        // Bit 0 stands for docs and bit 1 for total. For {"total": 5} only bit 1 is cleared,
        // giving 0xfffffffd (-3), so docs takes its default.
        var mask = -1
        var docs: List<Doc>? = null
        var total: Long? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    docs = nullableListOfDocAdapter.fromJson(reader)
                    mask = mask and (0xfffffffe).toInt()
                }
                1 -> {
                    total = nullableLongAdapter.fromJson(reader)
                    mask = mask and (0xfffffffd).toInt()
                }
            }
        }
        reader.endObject()
        // Reflectively invoke the synthetic defaults constructor
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<Exact> = this.constructorRef ?:
                Exact::class.java.getDeclaredConstructor(List::class.java,
                Long::class.javaObjectType, Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java).also { this.constructorRef = it }
        // Arguments follow Exact's constructor order, then the mask and a null marker; the lookup
        // above must change with the data class.
        return localConstructor.newInstance(docs, total, mask, null)
    }

    /**
     * A null Exact is rejected; callers needing null output must wrap this adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: Exact?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("docs")
        nullableListOfDocAdapter.toJson(writer, value.docs)
        writer.name("total")
        nullableLongAdapter.toJson(writer, value.total)
        writer.endObject()
    }

    /**
     * Capacity 27 equals the result length: 21 prefix characters, 5 for Exact, 1 closing
     * parenthesis.
     */
    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Exact").append(')') }
}
