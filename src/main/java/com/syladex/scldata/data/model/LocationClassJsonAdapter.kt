/*
 * Reads and writes LocationClass as a flat JSON object whose ten properties are all strings, so a
 * single String adapter handles every value. fromJson matches each name against the options table.
 * A matched index picks the local variable to fill, and an unmatched name skips both the name and
 * its value. toJson writes the same ten keys in table order and throws when the value itself is
 * null.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LocationClassJsonAdapter(moshi: Moshi) : JsonAdapter<LocationClass>() {
  /**
   * These positions, city as 0 through zip as 9, are the numbers the when branches in fromJson
   * test; the two must be changed together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("city", "county", "fips", "plus4",
      "state", "street", "street2", "suite", "type", "zip")

  /**
   * The same nullable String adapter is reused for all ten properties.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "city")

  /**
   * Absent keys stay null, a repeated key keeps the last value read, and keys outside the table
   * are ignored.
   */
  override fun fromJson(reader: JsonReader): LocationClass {
    var city: String? = null
    var county: String? = null
    var fips: String? = null
    var plus4: String? = null
    var state: String? = null
    var street: String? = null
    var street2: String? = null
    var suite: String? = null
    var type: String? = null
    var zip: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> city = stringAdapter.fromJson(reader)
        1 -> county = stringAdapter.fromJson(reader)
        2 -> fips = stringAdapter.fromJson(reader)
        3 -> plus4 = stringAdapter.fromJson(reader)
        4 -> state = stringAdapter.fromJson(reader)
        5 -> street = stringAdapter.fromJson(reader)
        6 -> street2 = stringAdapter.fromJson(reader)
        7 -> suite = stringAdapter.fromJson(reader)
        8 -> type = stringAdapter.fromJson(reader)
        9 -> zip = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The object is built only after endObject, so a truncated object fails before any
    // LocationClass exists.
    return LocationClass(
        city = city,
        county = county,
        fips = fips,
        plus4 = plus4,
        state = state,
        street = street,
        street2 = street2,
        suite = suite,
        type = type,
        zip = zip
    )
  }

  override fun toJson(writer: JsonWriter, value: LocationClass?) {
    // A null instance cannot be written by this adapter; callers must wrap it with nullSafe().
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Each key is written whether or not its value is null, and the output key order matches the
    // options table.
    writer.beginObject()
    writer.name("city")
    stringAdapter.toJson(writer, value.city)
    writer.name("county")
    stringAdapter.toJson(writer, value.county)
    writer.name("fips")
    stringAdapter.toJson(writer, value.fips)
    writer.name("plus4")
    stringAdapter.toJson(writer, value.plus4)
    writer.name("state")
    stringAdapter.toJson(writer, value.state)
    writer.name("street")
    stringAdapter.toJson(writer, value.street)
    writer.name("street2")
    stringAdapter.toJson(writer, value.street2)
    writer.name("suite")
    stringAdapter.toJson(writer, value.suite)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("zip")
    stringAdapter.toJson(writer, value.zip)
    writer.endObject()
  }

  /**
   * The capacity of 35 is 21 for "GeneratedJsonAdapter(", plus 13 for "LocationClass", plus 1 for
   * ")".
   */
  override fun toString(): String = buildString(35) {
    append("GeneratedJsonAdapter(").append("LocationClass").append(')')
  }
}
