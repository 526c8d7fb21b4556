/*
 * Converts ProviderMetadata to and from JSON with Moshi. Keys are matched against a fixed options
 * table and each value is handed to a nested adapter built once in the constructor. fromJson fills
 * locals while walking the object and builds the data class after the object closes. toJson writes
 * the three keys in a fixed order, and null writes must go through nullSafe().
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * ProviderMetadata Json Adapter
 */
class ProviderMetadataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProviderMetadata>() {
  /**
   * Position in this list is the index selectName returns, so it must stay in step with the when
   * branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_source",
      "last_modified",
      "last_updated")

  private val sourceAdapter: JsonAdapter<SourceClass?> = moshi.adapter<SourceClass?>(SourceClass::class.java, emptySet(), "source")

  /**
   * One adapter serves both lastModified and lastUpdated.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "lastModified")

  override fun fromJson(reader: JsonReader): ProviderMetadata {
    var source: SourceClass? = null
    var lastModified: String? = null
    var lastUpdated: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Missing keys leave their variable null, and a repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> source = sourceAdapter.fromJson(reader)
        1 -> lastModified = stringAdapter.fromJson(reader)
        2 -> lastUpdated = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ProviderMetadata(
        source = source,
        lastModified = lastModified,
        lastUpdated = lastUpdated
    )
  }

  override fun toJson(writer: JsonWriter, value: ProviderMetadata?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("_source")
    sourceAdapter.toJson(writer, value.source)
    writer.name("last_modified")
    stringAdapter.toJson(writer, value.lastModified)
    writer.name("last_updated")
    stringAdapter.toJson(writer, value.lastUpdated)
    writer.endObject()
  }

  /**
   * 38 is the exact length of the result: 21 prefix characters, 16 for ProviderMetadata and the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(38) {
    append("GeneratedJsonAdapter(").append("ProviderMetadata").append(')')
  }
}
