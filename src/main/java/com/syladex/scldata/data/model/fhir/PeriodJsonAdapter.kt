/*
 * Reads and writes Period JSON objects. Because end is non-null with no default, this adapter
 * calls Period's constructor directly and does not track a mask. Every failure on end is raised as
 * an exception, so a Period is never built without it.
 */
package com.syladex.scldata.data.model.fhir

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PeriodJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Period>() {
  private val options: JsonReader.Options = JsonReader.Options.of("start", "end")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "start")

  /**
   * A separate non-null adapter for end lets fromJson treat a JSON null there as an error rather
   * than a value.
   */
  private val endAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "end")

  override fun fromJson(reader: JsonReader): Period {
    var start: String? = null
    var end: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> start = stringAdapter.fromJson(reader)
        // An explicit null for end throws at once, with the reader's current path in the message.
        1 -> end = endAdapter.fromJson(reader) ?: throw Util.unexpectedNull("end", "end", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the end key never appeared, end is still null here and missingProperty throws; a missing
    // or null start simply stays null.
    return Period(
        start = start,
        end = end ?: throw Util.missingProperty("end", "end", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Period?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("start")
    stringAdapter.toJson(writer, value.start)
    writer.name("end")
    endAdapter.toJson(writer, value.end)
    writer.endObject()
  }

  override fun toString(): String = buildString(28) {
    append("GeneratedJsonAdapter(").append("Period").append(')')
  }
}
