/*
 * Converts BalanceDue to and from a JSON object with the keys accountId and balanceDue, and both
 * values go through one shared String adapter. fromJson records which keys appeared in a bit mask.
 * It then passes the values and the mask to the class's synthetic defaults constructor, which is
 * looked up by reflection once and cached in constructorRef. toJson writes both keys every time.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BalanceDueJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BalanceDue>() {
  /**
   * selectName returns the index of the key in this list, so this order must match the when
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("accountId", "balanceDue")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "accountId")

  /**
   * Volatile, so a constructor cached by one thread is visible to others; a race only repeats the
   * lookup.
   */
  @Volatile
  private var constructorRef: Constructor<BalanceDue>? = null

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("BalanceDue").append(')')
  }

  override fun fromJson(reader: JsonReader): BalanceDue {
    var accountId: String? = null
    var balanceDue: String? = null
    // Every bit starts set, meaning "use the default", and each key read clears its bit; e.g.
    // reading only balanceDue leaves 0xfffffffd, so accountId takes its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          accountId = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          balanceDue = stringAdapter.fromJson(reader)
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
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST")
    val localConstructor = this.constructorRef ?: BalanceDue::class.java.getDeclaredConstructor(
        String::class.java,
        String::class.java,
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
        accountId,
        balanceDue,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: BalanceDue?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("accountId")
    stringAdapter.toJson(writer, value.accountId)
    writer.name("balanceDue")
    stringAdapter.toJson(writer, value.balanceDue)
    writer.endObject()
  }
}
