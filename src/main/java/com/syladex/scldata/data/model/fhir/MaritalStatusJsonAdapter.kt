/*
 * Converts MaritalStatus to and from a JSON object with one optional key, "text". fromJson reads
 * that key, skips all others, and builds the object through Kotlin's default-arguments constructor
 * with a mask of the keys it saw. toJson writes the key back through the same nullable String
 * adapter.
 */
package com.syladex.scldata.data.model.fhir

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class MaritalStatusJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MaritalStatus>() {
  /**
   * Index 0 is the only case fromJson handles besides -1, which stands for unknown names.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("text")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "text")

  @Volatile
  private var constructorRef: Constructor<MaritalStatus>? = null

  override fun fromJson(reader: JsonReader): MaritalStatus {
    var text: String? = null
    // If "text" never appears, the mask stays -1 and bit 0 asks the constructor for the null
    // default. Reading the key turns the mask into -2.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          text = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Bits still set in mask0 tell the synthetic constructor which defaults to apply
    val localConstructor: Constructor<MaritalStatus> = this.constructorRef ?:
        MaritalStatus::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(text, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: MaritalStatus?) {
    if (value == null) {
      // A null input is rejected rather than written as JSON null.
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("text")
    nullableStringAdapter.toJson(writer, value.text)
    writer.endObject()
  }

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("MaritalStatus").append(')') }
}
