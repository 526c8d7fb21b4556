/*
 * Maps NetworkElement to a JSON object with a single "network" key, read and written through a
 * String adapter. Objects are built through the reflected default-argument constructor, which is
 * looked up on first use and then cached.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NetworkElementJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NetworkElement>() {
  private val options: JsonReader.Options = JsonReader.Options.of("network")

  private val networkAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "network")

  @Volatile
  private var constructorRef: Constructor<NetworkElement>? = null

  override fun fromJson(reader: JsonReader): NetworkElement {
    // Only bit 0 matters here, and it is cleared when "network" is read. An input of {} therefore
    // leaves mask0 at -1, and network takes its default.
    var mask0 = -1
    var network: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          network = networkAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Any other key and its value are skipped, nested content included.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val localConstructor: Constructor<NetworkElement> = this.constructorRef ?:
        NetworkElement::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    return localConstructor.newInstance(network, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: NetworkElement?) {
    // Writing a null NetworkElement throws IllegalArgumentException with this message.
    requireNotNull(value) { "value was null! Wrap in .nullSafe() to write nullable values." }
    writer.beginObject()
    writer.name("network")
    networkAdapter.toJson(writer, value.network)
    writer.endObject()
  }

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("NetworkElement").append(')') }
}
