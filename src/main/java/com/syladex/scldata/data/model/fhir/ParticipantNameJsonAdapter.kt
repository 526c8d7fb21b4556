/*
 * Reads and writes ParticipantName as a JSON object with a single required "name" string, and
 * hands the string itself to Moshi's String adapter.
 */
package com.syladex.scldata.data.model.fhir

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ParticipantNameJsonAdapter(moshi: Moshi) : JsonAdapter<ParticipantName>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name")
    private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): ParticipantName {
        reader.beginObject()
        var name: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for name fails here with unexpectedNull, while an absent key fails
                // later with missingProperty, after endObject.
                0 -> name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                -1 -> {
                    // Any other key is skipped whole, so {"name":"A","x":[1]} still yields
                    // ParticipantName("A").
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ParticipantName(
                name = name ?: throw Util.missingProperty("name", "name", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ParticipantName?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nameAdapter.toJson(writer, value.name)
        writer.endObject()
    }

    /**
     * Capacity 37 is the exact length of the result: 21 for the prefix, 15 for ParticipantName and
     * 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("ParticipantName").append(')')
    }
}
