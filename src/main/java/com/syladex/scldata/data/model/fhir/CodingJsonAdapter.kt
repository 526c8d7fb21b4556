/*
 * Reads a JSON object with the keys system, code and display into a Coding, and writes a Coding
 * back out as those three keys. fromJson records in a bitmask which keys appeared, then passes the
 * values and the mask to Coding's Kotlin defaults constructor, which is looked up once by
 * reflection and cached; toJson writes the properties directly.
 */
package com.syladex.scldata.data.model.fhir

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JsonAdapter for [Coding].
 */
public class CodingJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Coding>() {
  private val options: JsonReader.Options = JsonReader.Options.of("system", "code", "display")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "system")

  @Volatile
  private var constructorRef: Constructor<Coding>? = null

  override fun fromJson(reader: JsonReader): Coding {
    var system: String? = null
    var code: String? = null
    var display: String? = null
    // All bits set means every parameter takes its default, and each key found clears its bit, so
    // a body with only code gives -1 and 0xfffffffd = -3, and system and display keep their
    // defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // An explicit JSON null still clears the bit, so the property becomes null rather than
            // its default.
            system = stringAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
            code = stringAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
            display = stringAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val localConstructor: Constructor<Coding> = this.constructorRef ?:
        Coding::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
    }
    return localConstructor.newInstance(system, code, display, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: Coding?) {
    if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("system")
    stringAdapter.toJson(writer, value.system)
    writer.name("code")
    stringAdapter.toJson(writer, value.code)
    writer.name("display")
    stringAdapter.toJson(writer, value.display)
    writer.endObject()
  }

  /**
   * 28 is the exact length of the result: 21 for the prefix, 6 for Coding and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(28) {
    append("GeneratedJsonAdapter(").append("Coding").append(')') }
}
