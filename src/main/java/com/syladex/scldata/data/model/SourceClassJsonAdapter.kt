/*
 * Reads and writes SourceClass as a JSON object with four snake_case keys. fromJson walks the
 * object once, finds each key's slot through options, decodes its value with a shared adapter and
 * clears that key's bit in mask0. It then builds the result through SourceClass's Kotlin defaults
 * constructor, so keys that never appeared keep their declared defaults. That constructor is
 * looked up by reflection once and kept in constructorRef. toJson writes all four keys in one
 * fixed order.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

public class SourceClassJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SourceClass>() {
  /**
   * The position of each name here is the index selectName returns, so it must match the when
   * branches and the bit each branch clears.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("created", "last_modified", "last_updated",
      "pma_last_updated")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "created")

  private val anyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(), "pmaLastUpdated")

  @Volatile
  private var constructorRef: Constructor<SourceClass>? = null

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("SourceClass").append(')')
  }

  override fun fromJson(reader: JsonReader): SourceClass {
    // With all bits set, every parameter takes its default. For example, a body with only created
    // and last_updated gives -1 and ~1 and ~4 = -6.
    var mask0 = -1
    reader.beginObject()


    var created: String? = null
    var lastModified: String? = null
    var lastUpdated: String? = null
    var pmaLastUpdated: Any? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // selectName returns -1 without consuming an unknown name, so both the name and its
          // value are skipped.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A key holding JSON null still clears its bit, so null is passed instead of the
          // default.
          created = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          lastModified = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          lastUpdated = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          pmaLastUpdated = anyAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
      }
    }
    reader.endObject()

    val localConstructorRef = constructorRef
    val localConstructor: Constructor<SourceClass>
    if (localConstructorRef == null) {
      // The types must follow the constructor's parameter order, then the Int mask and the marker.
      @Suppress("UNCHECKED_CAST")
      localConstructor = SourceClass::class.java.getDeclaredConstructor(
          String::class.java,
          String::class.java,
          String::class.java,
          Any::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
      constructorRef = localConstructor
    } else {
      localConstructor = localConstructorRef
    }

    val result = localConstructor.newInstance(
        created,
        lastModified,
        lastUpdated,
        pmaLastUpdated,
        mask0,
        null
    )
    return result
  }

  override fun toJson(writer: JsonWriter, value: SourceClass?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("created")
    stringAdapter.toJson(writer, value.created)
    writer.name("last_modified")
    stringAdapter.toJson(writer, value.lastModified)
    writer.name("last_updated")
    stringAdapter.toJson(writer, value.lastUpdated)
    writer.name("pma_last_updated")
    anyAdapter.toJson(writer, value.pmaLastUpdated)
    writer.endObject()
  }
}
