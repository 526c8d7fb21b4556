/*
 * Maps the Custom model to and from a JSON object whose three snake_case keys hold values of any
 * JSON type. One untyped adapter handles all three fields. fromJson tracks which keys appeared in
 * a bit mask and passes it to Custom's default-argument constructor, which is cached after first
 * use. toJson writes all three keys in a fixed order.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class CustomJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Custom>() {
  private val options: JsonReader.Options = JsonReader.Options.of("instagram_handle",
      "mobile_display", "twitter_handle")

  /**
   * Returns whatever Moshi's standard untyped adapter builds: maps, lists, strings, booleans, or
   * numbers as doubles. A handle given as 42 therefore comes back as 42.0.
   */
  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "instagramHandle")

  @Volatile
  private var constructorRef: Constructor<Custom>? = null

  override fun fromJson(reader: JsonReader): Custom {
    // Bits 0 to 2 follow the options order: instagram_handle, mobile_display, twitter_handle.
    // Reading only mobile_display gives 0xfffffffd, leaving the other two at their null defaults.
    var mask0 = -1
    var instagramHandle: Any? = null
    var mobileDisplay: Any? = null
    var twitterHandle: Any? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            instagramHandle = nullableAnyAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffffe.toInt()
          }
        1 -> {
            mobileDisplay = nullableAnyAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffffd.toInt()
          }
        2 -> {
            twitterHandle = nullableAnyAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffffb.toInt()
          }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the whole value keeps the reader positioned at the next key, whatever nested
          // structure the unknown value holds.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val localConstructor: Constructor<Custom>? = constructorRef
    val constructorToUse: Constructor<Custom> =
        if (localConstructor == null) {
          val newConstructor: Constructor<Custom> = Custom::class.java.getDeclaredConstructor(Any::class.java,
              Any::class.java, Any::class.java, Int::class.javaPrimitiveType!!,
              DefaultConstructorMarker::class.java)!!
          constructorRef = newConstructor
          newConstructor
        } else {
          localConstructor
        }
    return constructorToUse.newInstance(instagramHandle, mobileDisplay, twitterHandle, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: Custom?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("instagram_handle")
    nullableAnyAdapter.toJson(writer, value.instagramHandle)
    writer.name("mobile_display")
    nullableAnyAdapter.toJson(writer, value.mobileDisplay)
    writer.name("twitter_handle")
    nullableAnyAdapter.toJson(writer, value.twitterHandle)
    writer.endObject()
  }

  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Custom").append(')') }
}
