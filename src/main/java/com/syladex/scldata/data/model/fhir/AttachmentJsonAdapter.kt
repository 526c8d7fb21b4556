/*
 * Reads and writes an Attachment as a JSON object with a single url name, skipping any other names
 * in the input.
 */
package com.syladex.scldata.data.model.fhir

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Moshi JSON adapter for [Attachment].
 */
class AttachmentJsonAdapter(moshi: Moshi) : JsonAdapter<Attachment>() {
  /**
   * url is option 0, matching the single branch in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("url")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "url")

  override fun toString(): String = "GeneratedJsonAdapter(Attachment)"

  override fun fromJson(reader: JsonReader): Attachment {

    // If the object lacks url or holds null for it, the Attachment gets a null url.
    var url: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> url = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name: skip it and its value
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Attachment(url)
  }

  /**
   * The url name is written for every non-null value, so the output is an object with exactly that
   * one property.
   */
  override fun toJson(writer: JsonWriter, value: Attachment?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.endObject()
  }
}
