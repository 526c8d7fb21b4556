/*
 * Converts between a JSON object and KyruusConfig with Moshi. fromJson reads five string fields by
 * their JSON keys into local variables, then builds the object once the closing brace has been
 * consumed. toJson writes the same five keys back in a fixed order. Both directions share one
 * String adapter. Every field is required and non-null, so a JSON null or an absent key throws
 * instead of falling back to a default.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class KyruusConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<KyruusConfig>() {
    /**
     * The index order here must match the when branches in fromJson, with clientId at 0 and
     * displayName at 4; reordering one without the other assigns values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("clientId", "clientSecret",
        "baseUrl", "customer", "displayName")
    /**
     * The last argument only labels this adapter in error messages; the same adapter serves all
     * five fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "kyruusClientId")

    override fun fromJson(reader: JsonReader): KyruusConfig {
        var kyruusClientId: String? = null
        var kyruusClientSecret: String? = null
        var baseUrl: String? = null
        var customer: String? = null
        var displayName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any key not in options, and that branch skips the key
            // together with its value, so extra JSON properties are tolerated.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws at once, naming both the Kotlin property and
                    // the JSON key; a repeated key simply overwrites the earlier value.
                    kyruusClientId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("kyruusClientId",
                        "clientId", reader)
                }
                1 -> {
                    kyruusClientSecret = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("kyruusClientSecret",
                        "clientSecret", reader)
                }
                2 -> {
                    baseUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("baseUrl",
                        "baseUrl", reader)
                }
                3 -> {
                    customer = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("customer",
                        "customer", reader)
                }
                4 -> {
                    displayName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("displayName",
                        "displayName", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Absence is checked only after the whole object has been read, in constructor argument
        // order, so an object holding only clientId fails on kyruusClientSecret.
        reader.endObject()
        return KyruusConfig(
            kyruusClientId = kyruusClientId ?: throw Util.missingProperty("kyruusClientId", "clientId", reader),
            kyruusClientSecret = kyruusClientSecret ?: throw Util.missingProperty("kyruusClientSecret", "clientSecret",
                reader),
            baseUrl = baseUrl ?: throw Util.missingProperty("baseUrl", "baseUrl", reader),
            customer = customer ?: throw Util.missingProperty("customer", "customer", reader),
            displayName = displayName ?: throw Util.missingProperty("displayName", "displayName", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: KyruusConfig?) {
        // Null is rejected here, so callers writing a nullable config must wrap the adapter with
        // nullSafe().
        val value_ = requireNotNull(value_) {
            "value was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("clientId")
        stringAdapter.toJson(writer, value_.kyruusClientId)
        writer.name("clientSecret")
        stringAdapter.toJson(writer, value_.kyruusClientSecret)
        writer.name("baseUrl")
        stringAdapter.toJson(writer, value_.baseUrl)
        writer.name("customer")
        stringAdapter.toJson(writer, value_.customer)
        writer.name("displayName")
        stringAdapter.toJson(writer, value_.displayName)
        writer.endObject()
    }

    /**
     * 34 is only the builder's initial capacity.
     */
    override fun toString(): String = buildString(34) {
            append("GeneratedJsonAdapter(").append("KyruusConfig").append(')')
        }
}
