/*
 * Reads and writes LocationTypeElement through Moshi. fromJson pulls aliases, global and name from
 * an object, skips any other key, and records in mask0 which of the three it saw. The collected
 * values and the mask go to the Kotlin defaults constructor, which is found by reflection once and
 * then reused. toJson emits the same three keys in a fixed order.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LocationTypeElementJsonAdapter(moshi: Moshi) : JsonAdapter<LocationTypeElement>() {
  /**
   * The order fixes the indexes 0 to 2 that selectName returns in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("aliases", "global", "name")

  private val aliasesAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      String::class.java), emptySet(), "aliases")

  /**
   * Uses the boxed Boolean class, so a JSON null can be read and written.
   */
  private val globalAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "global")

  private val nameAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

  @Volatile
  private var constructorRef: Constructor<LocationTypeElement>? = null

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("LocationTypeElement").append(')')
  }

  override fun fromJson(reader: JsonReader): LocationTypeElement {
    var aliases: List<String>? = null
    var global: Boolean? = null
    var name: String? = null
    // Each cleared bit marks a parameter that was read, so its default is not applied.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          aliases = aliasesAdapter.fromJson(reader)
          // A present key clears its bit even when its value is JSON null, so null is passed
          // instead of the declared default.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          global = globalAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          name = nameAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip.
          reader.skipName()
          // Unknown keys leave mask0 unchanged, and their whole value is discarded, including
          // nested objects or arrays.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val localConstructor: Constructor<LocationTypeElement> = this.constructorRef ?:
        LocationTypeElement::class.java.getDeclaredConstructor(List::class.java, Boolean::class.javaObjectType,
            String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it }
    // Example: an empty object leaves mask0 at -1, so all three parameters take their defaults,
    // which are null.
    return localConstructor.newInstance(aliases, global, name, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: LocationTypeElement?) {
    // Null input throws; wrapping the adapter with nullSafe, as the message says, is the way to
    // write a null.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("aliases")
    aliasesAdapter.toJson(writer, value.aliases)
    writer.name("global")
    globalAdapter.toJson(writer, value.global)
    writer.name("name")
    nameAdapter.toJson(writer, value.name)
    writer.endObject()
  }
}
