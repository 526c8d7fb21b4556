/*
 * Converts between JSON objects with "type" and "url" keys and AdditionalURL values using Moshi.
 * fromJson reads keys through the options table and records which ones appeared in a bit mask. It
 * then builds the instance through the Kotlin default-argument constructor, which it looks up once
 * and caches. toJson writes both keys in a fixed order.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AdditionalURLJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AdditionalURL>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "url")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "type")

  @Volatile
  private var constructorRef: Constructor<AdditionalURL>? = null

  override fun fromJson(reader: JsonReader): AdditionalURL {
    var localType: String? = null
    var url: String? = null
    // Each set bit tells the constructor to use that parameter's default, and a key that appears
    // clears its bit: {"url":"x"} gives -1 and 0xfffffffd = -3, so bit 0 stays set and type falls
    // back to its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // type
          localType = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // url
          url = stringAdapter.fromJson(reader)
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
    // The reflective lookup runs only while the cache is empty; two threads racing here both store
    // an equivalent constructor.
    val localConstructor: Constructor<AdditionalURL> = this.constructorRef ?:
        AdditionalURL::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef =
            it }
    return localConstructor.newInstance(
        localType,
        url,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: AdditionalURL?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.endObject()
  }

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("AdditionalURL").append(')') }
}
