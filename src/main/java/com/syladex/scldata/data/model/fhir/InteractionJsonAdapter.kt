/*
 * Converts Interaction objects to and from a JSON object with the single key "code", reading and
 * writing the value through a nested String adapter. fromJson records in a bitmask whether "code"
 * appeared, then hands that mask to the Kotlin constructor that fills in default arguments, which
 * is looked up by reflection once and cached.
 */
package com.syladex.scldata.data.model.fhir

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class InteractionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Interaction>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "code")

  @Volatile
  private var constructorRef: Constructor<Interaction>? = null

  override fun fromJson(reader: JsonReader): Interaction {
    var code: String? = null
    // Starts with every bit set. Reading "code" clears bit 0, so -1 becomes -2. An absent key
    // leaves code null with bit 0 still set, which lets the constructor use its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          code = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // selectName does not consume an unknown name, so both the name and its value must be
          // skipped.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Bits still set in mask0 tell the synthetic constructor which defaults to apply
    val localConstructor: Constructor<Interaction> = this.constructorRef ?:
        Interaction::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(code, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: Interaction?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value.code)
    writer.endObject()
  }

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("Interaction").append(')') }
}
