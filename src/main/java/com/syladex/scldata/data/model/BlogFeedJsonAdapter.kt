/*
 * Reads and writes BlogFeed as a JSON object with the keys meta and response, handing each value
 * to the Moshi adapter for its type. fromJson walks the object once and tracks the keys it sees in
 * a bit mask. It builds the result through the synthetic defaults constructor, which is looked up
 * by reflection on first use and then cached. toJson writes both keys every time and rejects a
 * null value.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BlogFeedJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BlogFeed>() {
  private val options: JsonReader.Options = JsonReader.Options.of("meta", "response")

  private val metaAdapter: JsonAdapter<Meta?> = moshi.adapter(Meta::class.java, emptySet(), "meta")

  private val responseAdapter: JsonAdapter<Response?> = moshi.adapter(Response::class.java,
      emptySet(), "response")

  @Volatile
  private var constructorRef: Constructor<BlogFeed>? = null

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("BlogFeed").append(')')
  }

  override fun fromJson(reader: JsonReader): BlogFeed {
    var meta: Meta? = null
    var response: Response? = null
    // Bit 0 stands for meta and bit 1 for response; with both keys present the mask ends as
    // 0xfffffffc, so neither default is used.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          meta = metaAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          response = responseAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // endObject must follow the loop so the reader is left past this object's closing brace for
    // the caller.
    reader.endObject()
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST")
    val localConstructor = this.constructorRef ?: BlogFeed::class.java.getDeclaredConstructor(
        Meta::class.java,
        Response::class.java,
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
        meta,
        response,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: BlogFeed?) {
    // Null is rejected here instead of being written; a nullSafe wrapper is needed to emit JSON
    // null.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("meta")
    metaAdapter.toJson(writer, value.meta)
    writer.name("response")
    responseAdapter.toJson(writer, value.response)
    writer.endObject()
  }
}
