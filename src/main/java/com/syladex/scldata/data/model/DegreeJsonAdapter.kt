/*
 * Reads and writes Degree as a JSON object with the keys name, source and source_url. The
 * source_url key maps to the sourceURL property and may hold any JSON value.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DegreeJsonAdapter(moshi: Moshi) : JsonAdapter<Degree>() {
  /**
   * selectName returns a key's index in this list, so the order here sets the numbers of the when
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "source", "source_url")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  /**
   * Because source_url is read as Any, a string, number, object or array is kept in Moshi's
   * default type for that JSON value.
   */
  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "sourceURL")

  override fun toString(): String = "GeneratedJsonAdapter(Degree)"

  override fun fromJson(reader: JsonReader): Degree {
    var name: String? = null
    var source: String? = null
    var sourceURL: Any? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A missing key leaves its field null, and a repeated key keeps its last value.
      when (reader.selectName(options)) {
        0 -> name = nullableStringAdapter.fromJson(reader)
        1 -> source = nullableStringAdapter.fromJson(reader)
        2 -> sourceURL = nullableAnyAdapter.fromJson(reader)
        -1 -> {
          // An unknown key is skipped along with its value, so extra fields do not fail the parse.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Degree(name, source, sourceURL)
  }

  override fun toJson(writer: JsonWriter, value_: Degree?) {
    // A null Degree throws IllegalArgumentException here. Wrapping the adapter with nullSafe()
    // makes it write JSON null instead.
    requireNotNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("source")
    nullableStringAdapter.toJson(writer, value_.source)
    writer.name("source_url")
    nullableAnyAdapter.toJson(writer, value_.sourceURL)
    writer.endObject()
  }
}
