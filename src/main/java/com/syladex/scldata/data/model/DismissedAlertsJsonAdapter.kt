/*
 * Reads and writes DismissedAlerts as a JSON object with one key, alert, which holds a list of
 * Alert.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class DismissedAlertsJsonAdapter(moshi: Moshi) : JsonAdapter<DismissedAlerts>() {
  private val options: JsonReader.Options = JsonReader.Options.of("alert")

  /**
   * The list adapter gets its Alert element adapter from the same Moshi instance, so Alert's own
   * mapping decides how each item is read.
   */
  private val nullableListOfAlertAdapter: JsonAdapter<List<Alert>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Alert::class.java), emptySet(),
      "alert")

  override fun toString(): String = "GeneratedJsonAdapter(DismissedAlerts)"

  override fun fromJson(reader: JsonReader): DismissedAlerts {
    var alert: List<Alert>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If the alert key is absent, the list stays null rather than empty.
        0 -> alert = nullableListOfAlertAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          // Unknown keys are skipped along with their values.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DismissedAlerts(alert)
  }

  override fun toJson(writer: JsonWriter, value_: DismissedAlerts?) {
    // A null value throws here unless the adapter is wrapped with nullSafe().
    requireNotNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
    writer.beginObject()
    writer.name("alert")
    nullableListOfAlertAdapter.toJson(writer, value_.alert)
    writer.endObject()
  }
}
