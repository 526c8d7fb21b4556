/*
 * Reads and writes Distribution as a JSON object with the keys rating_count, rating_percentage and
 * review_count, mapped to camel-case properties.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DistributionJsonAdapter(moshi: Moshi) : JsonAdapter<Distribution>() {
  private val options: JsonReader.Options = JsonReader.Options.of("rating_count",
      "rating_percentage", "review_count")

  /**
   * javaObjectType asks for a boxed Long, so a JSON null reads as null instead of failing as a
   * primitive long would.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "ratingCount")

  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "ratingPercentage")

  override fun toString(): String = "GeneratedJsonAdapter(Distribution)"

  override fun fromJson(reader: JsonReader): Distribution {
    var ratingCount: Long? = null
    var ratingPercentage: Double? = null
    var reviewCount: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // rating_count and review_count share the Long adapter, so a fractional value such as 3.5
        // fails the parse.
        0 -> ratingCount = nullableLongAdapter.fromJson(reader)
        // A whole number such as 40 still reads as 40.0.
        1 -> ratingPercentage = nullableDoubleAdapter.fromJson(reader)
        2 -> reviewCount = nullableLongAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          // Unknown keys are skipped along with their values, and missing keys stay null.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Distribution(ratingCount, ratingPercentage, reviewCount)
  }

  override fun toJson(writer: JsonWriter, value_: Distribution?) {
    // A null value throws here unless the adapter is wrapped with nullSafe().
    requireNotNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
    writer.beginObject()
    writer.name("rating_count")
    nullableLongAdapter.toJson(writer, value_.ratingCount)
    writer.name("rating_percentage")
    nullableDoubleAdapter.toJson(writer, value_.ratingPercentage)
    writer.name("review_count")
    nullableLongAdapter.toJson(writer, value_.reviewCount)
    writer.endObject()
  }
}
