/*
 * Maps LocationCoordinates to and from a JSON object with "lat" and "lon" number fields. One
 * Double adapter reads and writes both fields, and unknown keys are skipped.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LocationCoordinatesJsonAdapter(moshi: Moshi) : JsonAdapter<LocationCoordinates>() {
  private val options: JsonReader.Options = JsonReader.Options.of("lat", "lon")

  /**
   * The boxed Double type is used so that JSON null maps to a null property instead of failing as
   * a primitive double.
   */
  private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(),
      "lat")

  /**
   * Omitted fields stay null, and a duplicate key keeps the last value.
   */
  override fun fromJson(reader: JsonReader): LocationCoordinates {
    var lat: Double? = null
    var lon: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> lat = doubleAdapter.fromJson(reader)
        1 -> lon = doubleAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LocationCoordinates(
        lat = lat,
        lon = lon
    )
  }

  override fun toJson(writer: JsonWriter, value: LocationCoordinates?) {
    // A null value is refused here, so nullSafe() is needed to write one.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("lat")
    doubleAdapter.toJson(writer, value.lat)
    writer.name("lon")
    doubleAdapter.toJson(writer, value.lon)
    writer.endObject()
  }

  /**
   * The capacity of 41 is 21 plus 19 for "LocationCoordinates" plus 1 for ")".
   */
  override fun toString(): String = buildString(41) {
    append("GeneratedJsonAdapter(").append("LocationCoordinates").append(')')
  }
}
