/*
 * Reads and writes ExternalSystem objects with Moshi. fromJson walks the object's keys, sends the
 * three known ones through a shared String adapter, skips the rest, and clears one mask bit per
 * key read. The cached defaults constructor then fills any untouched parameter with its default.
 * toJson emits the three keys in fixed order.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class ExternalSystemJsonAdapter(moshi: Moshi) : JsonAdapter<ExternalSystem>() {
    /**
     * Index positions 0 to 2 here are the branch numbers in fromJson and the bit positions in the
     * mask.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("provider_id",
            "source_system",
            "system_type")

    /**
     * A single delegate serves all three fields, since every one is a nullable String.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "providerID")

    @Volatile
    private var constructorRef: Constructor<ExternalSystem>? = null

    override fun fromJson(reader: JsonReader): ExternalSystem {
        reader.beginObject()
        // Reading provider_id and system_type clears bits 0 and 2: -1 becomes 0xfffffffe, then
        // 0xfffffffa (-6), leaving bit 1 set so sourceSystem uses its default.
        var mask = -1
        var providerID: String? = null
        var sourceSystem: String? = null
        var systemType: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    providerID = nullableStringAdapter.fromJson(reader)
                    mask = mask and (0xfffffffe).toInt()
                }
                1 -> {
                    sourceSystem = nullableStringAdapter.fromJson(reader)
                    mask = mask and (0xfffffffd).toInt()
                }
                2 -> {
                    systemType = nullableStringAdapter.fromJson(reader)
                    mask = mask and (0xfffffffb).toInt()
                }
            }
        }
        reader.endObject()
        // Reflectively invoke the synthetic defaults constructor
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<ExternalSystem> = this.constructorRef ?:
                ExternalSystem::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java).also { this.constructorRef = it }
        // Field values go in declaration order, followed by the mask and a null marker, matching
        // the three-String, int, marker signature looked up above.
        return localConstructor.newInstance(
                providerID,
                sourceSystem,
                systemType,
                mask,
                null)
    }

    /**
     * A null ExternalSystem is rejected with NullPointerException rather than written as JSON
     * null.
     */
    override fun toJson(writer: JsonWriter, value: ExternalSystem?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("provider_id")
        nullableStringAdapter.toJson(writer, value.providerID)
        writer.name("source_system")
        nullableStringAdapter.toJson(writer, value.sourceSystem)
        writer.name("system_type")
        nullableStringAdapter.toJson(writer, value.systemType)
        writer.endObject()
    }

    /**
     * Capacity 36 is the exact result length: 21 prefix characters, 14 for ExternalSystem, 1
     * closing parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("ExternalSystem").append(')') }
}
