/*
 * Reads and writes HoursOfOperation as a JSON object with the keys "notes" and "periods", handing
 * each value to an adapter obtained from the Moshi instance. Reading collects the two fields and a
 * bitmask of which keys were present. It then builds the object through the constructor that takes
 * that mask, so absent keys get their declared defaults. Writing always emits both keys in a fixed
 * order.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.Volatile

class HoursOfOperationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<HoursOfOperation>() {
  private val options: JsonReader.Options = JsonReader.Options.of("notes", "periods")

  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "notes")

  private val nullableListOfKyruusPeriodAdapter:
      JsonAdapter<List<KyruusPeriod>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      KyruusPeriod::class.java), emptySet(), "periods")

  @Volatile
  private var constructorRef: Constructor<HoursOfOperation>? = null

  override fun toString(): String = "GeneratedJsonAdapter(HoursOfOperation)"

  override fun fromJson(reader: JsonReader): HoursOfOperation {
    var notes: Any? = null
    var periods: List<KyruusPeriod>? = null
    // Each set bit marks a parameter that should take its default, and reading a key clears that
    // key's bit. For example, JSON with only "periods" leaves mask0 as 0xfffffffd, so bit 0 stays
    // set and notes falls back to its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          notes = nullableAnyAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // If a key repeats, the later value overwrites the earlier one. An explicit JSON null
          // still clears the bit, so null is passed as is.
          periods = nullableListOfKyruusPeriodAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The constructor is looked up once and then cached. Two threads racing here each repeat the
    // lookup and store the same constructor.
    val localConstructor = constructorRef ?:
        HoursOfOperation::class.java.getDeclaredConstructor(Any::class.java, List::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        constructorRef = it
        }
    return localConstructor.newInstance(
        notes,
        periods,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: HoursOfOperation?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("notes")
    nullableAnyAdapter.toJson(writer, value.notes)
    writer.name("periods")
    nullableListOfKyruusPeriodAdapter.toJson(writer, value.periods)
    writer.endObject()
  }
}
