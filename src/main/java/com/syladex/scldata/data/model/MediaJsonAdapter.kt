/*
 * Converts Media to and from JSON with Moshi, using the snake_case names accessibility_text and
 * media_type in the JSON. fromJson collects the four fields, marks each key it reads in a bit
 * mask, and hands the values and the mask to the cached Kotlin defaults constructor. toJson writes
 * the same four names in a fixed order.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MediaJsonAdapter(moshi: Moshi) : JsonAdapter<Media>() {
  /**
   * These are JSON names, not property names, because the matching in fromJson and the names
   * written in toJson both use these strings.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("accessibility_text", "label", "media_type", "url")

  /**
   * Shared by accessibilityText, mediaType and url, the three String fields.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "accessibilityText")

  /**
   * label is declared Any, so the value it reads keeps the JSON shape that Moshi's object adapter
   * produces.
   */
  private val labelAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(), "label")

  @Volatile
  private var constructorRef: Constructor<Media>? = null

  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Media").append(')')
  }

  override fun fromJson(reader: JsonReader): Media {
    var accessibilityText: String? = null
    var label: Any? = null
    var mediaType: String? = null
    var url: String? = null
    // Each cleared bit marks a parameter that was read, so its default is not applied.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          accessibilityText = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          label = labelAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          mediaType = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          url = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val localConstructor: Constructor<Media> = this.constructorRef ?: Media::class.java.getDeclaredConstructor(String::class.java, Any::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    // Example: an object with only url clears bit 3, giving mask0 = -9, so accessibilityText,
    // label and mediaType take their defaults.
    return localConstructor.newInstance(accessibilityText, label, mediaType, url, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: Media?) {
    // This path rejects a null Media; wrap the adapter with nullSafe to write one.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("accessibility_text")
    stringAdapter.toJson(writer, value.accessibilityText)
    writer.name("label")
    labelAdapter.toJson(writer, value.label)
    writer.name("media_type")
    stringAdapter.toJson(writer, value.mediaType)
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.endObject()
  }
}
