/*
 * Reads and writes InsuranceAccepted as a JSON object whose only recognized key is "name". Any
 * other key is skipped along with its value. The parsed name and a presence mask are passed to the
 * constructor that fills in defaults. Writing always emits "name" through the nullable string
 * adapter.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.Volatile

class InsuranceAcceptedJsonAdapter(
  moshi: Moshi
) : JsonAdapter<InsuranceAccepted>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  @Volatile
  private var constructorRef: Constructor<InsuranceAccepted>? = null

  override fun toString(): String = "GeneratedJsonAdapter(InsuranceAccepted)"

  override fun fromJson(reader: JsonReader): InsuranceAccepted {
    var name: String? = null
    // Bit 0 stays set when "name" is absent, which tells the constructor to use the default. For
    // example, reading {} leaves mask0 at -1.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          name = nullableStringAdapter.fromJson(reader)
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
    // The cached constructor takes the String, the Int mask and a marker parameter. It is looked
    // up only when the cache is empty.
    val localConstructor = constructorRef ?:
        InsuranceAccepted::class.java.getDeclaredConstructor(String::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        constructorRef = it
        }
    return localConstructor.newInstance(
        name,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: InsuranceAccepted?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.endObject()
  }
}
