/*
 * Reads and writes AgeGroupSeen as a JSON object with a single "name" key through Moshi, skipping
 * any other keys on input.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AgeGroupSeenJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AgeGroupSeen>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "name")

  @Volatile
  private var constructorRef: Constructor<AgeGroupSeen>? = null

  override fun fromJson(reader: JsonReader): AgeGroupSeen {
    var name: String? = null
    // Bit 0 stays set unless "name" appears, which tells the default-argument constructor to use
    // its default; an explicit JSON null still clears the bit and passes null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated "name" key overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> {
          // name
          name = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val localConstructor: Constructor<AgeGroupSeen> = this.constructorRef ?:
        AgeGroupSeen::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
        name,
        mask0,
        null
    )
  }

  /**
   * A null value is rejected rather than written as JSON null, so callers that allow null need the
   * nullSafe wrapper.
   */
  override fun toJson(writer: JsonWriter, value: AgeGroupSeen?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.endObject()
  }

  /**
   * Capacity 34 is the 21-character prefix, 12 characters of class name and the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("AgeGroupSeen").append(')') }
}
