/*
 * Converts LocationAddress to and from a JSON object by hand, with one branch for each of its
 * eight keys. The options table fixes each key's index, and fromJson's when branches rely on that
 * same order. All string properties share one String adapter, while the nested coordinates object
 * goes through the LocationCoordinates adapter from the same Moshi instance.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LocationAddressJsonAdapter(moshi: Moshi) : JsonAdapter<LocationAddress>() {
  /**
   * Index order here must match the when branches in fromJson; reordering one without the other
   * stores values in the wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("city", "coordinates", "country",
      "state", "street1", "street2", "suite", "zip")

  /**
   * One nullable String adapter serves all seven string properties.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "city")

  private val coordinatesAdapter: JsonAdapter<LocationCoordinates?> =
      moshi.adapter(LocationCoordinates::class.java, emptySet(), "coordinates")

  /**
   * Keys missing from the JSON leave their property null, and a key that appears twice keeps its
   * last value.
   */
  override fun fromJson(reader: JsonReader): LocationAddress {
    var city: String? = null
    var coordinates: LocationCoordinates? = null
    var country: String? = null
    var state: String? = null
    var street1: String? = null
    var street2: String? = null
    var suite: String? = null
    var zip: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> city = stringAdapter.fromJson(reader)
        1 -> coordinates = coordinatesAdapter.fromJson(reader)
        2 -> country = stringAdapter.fromJson(reader)
        3 -> state = stringAdapter.fromJson(reader)
        4 -> street1 = stringAdapter.fromJson(reader)
        5 -> street2 = stringAdapter.fromJson(reader)
        6 -> suite = stringAdapter.fromJson(reader)
        7 -> zip = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LocationAddress(
        city = city,
        coordinates = coordinates,
        country = country,
        state = state,
        street1 = street1,
        street2 = street2,
        suite = suite,
        zip = zip
    )
  }

  override fun toJson(writer: JsonWriter, value: LocationAddress?) {
    // A null address is rejected here rather than written as JSON null; nullSafe() is the way to
    // allow it.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is written in a fixed order, and null values are passed through to the
    // writer.
    writer.beginObject()
    writer.name("city")
    stringAdapter.toJson(writer, value.city)
    writer.name("coordinates")
    coordinatesAdapter.toJson(writer, value.coordinates)
    writer.name("country")
    stringAdapter.toJson(writer, value.country)
    writer.name("state")
    stringAdapter.toJson(writer, value.state)
    writer.name("street1")
    stringAdapter.toJson(writer, value.street1)
    writer.name("street2")
    stringAdapter.toJson(writer, value.street2)
    writer.name("suite")
    stringAdapter.toJson(writer, value.suite)
    writer.name("zip")
    stringAdapter.toJson(writer, value.zip)
    writer.endObject()
  }

  /**
   * The capacity of 37 is 21 characters for "GeneratedJsonAdapter(", plus 15 for
   * "LocationAddress", plus 1 for ")".
   */
  override fun toString(): String = buildString(37) {
    append("GeneratedJsonAdapter(").append("LocationAddress").append(')')
  }
}
