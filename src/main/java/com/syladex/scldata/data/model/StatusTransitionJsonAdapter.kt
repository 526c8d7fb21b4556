/*
 * Reads and writes StatusTransition as a JSON object with four string keys, all handled by one
 * shared String adapter. fromJson stores each recognised value, clears its bit in mask0 and skips
 * unknown keys. It then builds the object through the defaults constructor cached in
 * constructorRef. toJson writes the four keys in a fixed order, and a null value throws.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

public class StatusTransitionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<StatusTransition>() {
  /**
   * The order of these names matches the when indexes and bits 0 to 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("new_status", "previous_status", "timestamp",
      "user_id")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "newStatus")

  @Volatile
  private var constructorRef: Constructor<StatusTransition>? = null

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("StatusTransition").append(')')
  }

  override fun fromJson(reader: JsonReader): StatusTransition {
    // For example, a body with only new_status and user_id clears bits 0 and 3: -1 and ~1 and ~8 =
    // -10.
    var mask0 = -1
    reader.beginObject()


    var newStatus: String? = null
    var previousStatus: String? = null
    var timestamp: String? = null
    var userID: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // selectName does not consume an unknown name, so the name is skipped before its value.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A repeated key overwrites the earlier value, and its bit is already clear.
          newStatus = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          previousStatus = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          timestamp = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          userID = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
      }
    }
    reader.endObject()

    val localConstructorRef = constructorRef
    val localConstructor: Constructor<StatusTransition>
    if (localConstructorRef == null) {
      // Four String types come first in constructor order, then the Int mask and the marker. The
      // constructor is found once and reused.
      @Suppress("UNCHECKED_CAST")
      localConstructor = StatusTransition::class.java.getDeclaredConstructor(
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
      constructorRef = localConstructor
    } else {
      localConstructor = localConstructorRef
    }

    val result = localConstructor.newInstance(
        newStatus,
        previousStatus,
        timestamp,
        userID,
        mask0,
        null
    )
    return result
  }

  override fun toJson(writer: JsonWriter, value: StatusTransition?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("new_status")
    stringAdapter.toJson(writer, value.newStatus)
    writer.name("previous_status")
    stringAdapter.toJson(writer, value.previousStatus)
    writer.name("timestamp")
    stringAdapter.toJson(writer, value.timestamp)
    writer.name("user_id")
    stringAdapter.toJson(writer, value.userID)
    writer.endObject()
  }
}
