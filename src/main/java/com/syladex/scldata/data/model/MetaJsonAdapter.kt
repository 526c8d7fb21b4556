/*
 * Reads and writes Meta through Moshi by matching the keys code and codeDescription and skipping
 * any others. fromJson notes each key it sees in mask0 and builds Meta through the Kotlin defaults
 * constructor, found by reflection and cached after first use. toJson writes both keys in order.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MetaJsonAdapter(moshi: Moshi) : JsonAdapter<Meta>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code", "codeDescription")

  /**
   * Uses the boxed Long type, so the field can read and write JSON null.
   */
  private val codeAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "code")

  private val codeDescriptionAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "codeDescription")

  @Volatile
  private var constructorRef: Constructor<Meta>? = null

  override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("Meta").append(')')
  }

  override fun fromJson(reader: JsonReader): Meta {
    var code: Long? = null
    var codeDescription: String? = null
    // Each cleared bit marks a parameter that was read, so its default is not applied.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          code = codeAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          codeDescription = codeDescriptionAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The parameter list must match Meta's constructor exactly: the two fields, then the Int mask
    // and the marker.
    val localConstructor: Constructor<Meta> = this.constructorRef ?:
        Meta::class.java.getDeclaredConstructor(Long::class.javaObjectType, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Example: a body holding only codeDescription gives mask0 = -1 with bit 1 cleared, which is
    // -3, so bit 0 stays set and code takes its default.
    return localConstructor.newInstance(code, codeDescription, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: Meta?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("code")
    // Whether a null field appears in the output depends on the writer's serializeNulls setting.
    codeAdapter.toJson(writer, value.code)
    writer.name("codeDescription")
    codeDescriptionAdapter.toJson(writer, value.codeDescription)
    writer.endObject()
  }
}
