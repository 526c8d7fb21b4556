/*
 * Parses and writes CareProvider, using a bit mask to tell the constructor which properties came
 * from the JSON, so absent ones keep their Kotlin defaults.
 */
package com.syladex.scldata.data.model.fhir

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi JSON adapter for [CareProvider].
 */
class CareProviderJsonAdapter(moshi: Moshi) : JsonAdapter<CareProvider>() {
  private val options: JsonReader.Options = JsonReader.Options.of("display", "reference")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "display")

  @Volatile
  private var constructorRef: Constructor<CareProvider>? = null

  override fun toString(): String = "GeneratedJsonAdapter(CareProvider)"

  override fun fromJson(reader: JsonReader): CareProvider {
    // Each cleared bit marks a property read from JSON; set bits use the constructor defaults
    var mask0 = -1

    var display: String? = null
    var reference: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          display = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0001.inv()
        }
        // 0x0001 is simply option index 1, the reference name.
        0x0001 -> {
          reference = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0002.inv()
        }
        -1 -> {
          // Unknown name: skip it and its value
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The lookup targets Kotlin's synthetic constructor, which takes the two values, the mask and
    // a marker; it runs on first use, and later calls reuse constructorRef.
    val localConstructor: Constructor<CareProvider> = constructorRef ?: CareProvider::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
    // Example: JSON with only reference gives mask0 = -1 and 0x0002.inv() = -3. Bit 0 is still
    // set, so display takes its default while reference uses the parsed value.
    return localConstructor.newInstance(display, reference, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: CareProvider?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("display")
    stringAdapter.toJson(writer, value.display)
    writer.name("reference")
    stringAdapter.toJson(writer, value.reference)
    writer.endObject()
  }
}
