/*
 * Reads and writes KschedAppointmentRequestEmail as a JSON object with a single "email" key.
 * Reading tracks whether the key appeared and builds the object through the constructor that fills
 * in defaults. Writing rejects a null value and otherwise emits "email" through the nullable
 * string adapter.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.Volatile

class KschedAppointmentRequestEmailJsonAdapter(
  moshi: Moshi
) : JsonAdapter<KschedAppointmentRequestEmail>() {
  private val options: JsonReader.Options = JsonReader.Options.of("email")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "email")

  @Volatile
  private var constructorRef: Constructor<KschedAppointmentRequestEmail>? = null

  override fun toString(): String = "GeneratedJsonAdapter(KschedAppointmentRequestEmail)"

  override fun fromJson(reader: JsonReader): KschedAppointmentRequestEmail {
    var email: String? = null
    // Reading "email" clears bit 0. If the bit stays set, the constructor substitutes the
    // property's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          email = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // This call fails if the reader is not at the end of the object. Unknown keys were already
    // consumed by skipValue, so it does not fail for them.
    reader.endObject()
    val localConstructor = constructorRef ?:
        KschedAppointmentRequestEmail::class.java.getDeclaredConstructor(String::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        constructorRef = it
        }
    return localConstructor.newInstance(
        email,
        mask0,
        null
    )
  }

  /**
   * A null value throws instead of writing JSON null, so nullable contexts must wrap this adapter.
   */
  override fun toJson(writer: JsonWriter, value: KschedAppointmentRequestEmail?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email")
    nullableStringAdapter.toJson(writer, value.email)
    writer.endObject()
  }
}
