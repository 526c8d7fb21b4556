/*
 * Maps JSON objects to LocationSpecialty and back through Moshi. fromJson matches each key against
 * a fixed name table, hands the value to a per-type sub-adapter and records which keys appeared in
 * a bit mask. It then builds the object through a constructor found by reflection and cached after
 * first use. toJson writes the four keys in a fixed order through the same sub-adapters.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LocationSpecialtyJsonAdapter(moshi: Moshi) : JsonAdapter<LocationSpecialty>() {
  /**
   * Key positions here are the indexes fromJson switches on, so reordering them means renumbering
   * the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("aliases",
      "eui", "specialty", "subspecialty")

  private val aliasesAdapter: JsonAdapter<List<AliasClass>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      AliasClass::class.java), emptySet(), "aliases")

  /**
   * One String adapter serves both eui and specialty, for reading and for writing.
   */
  private val euiAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "eui")

  /**
   * Declared as Any, so Moshi's object adapter returns whatever JSON shape arrives, such as a map,
   * list, string, number or boolean.
   */
  private val subspecialtyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "subspecialty")

  /**
   * Filled on the first fromJson; two threads may both look it up before either one stores it.
   */
  @Volatile
  private var constructorRef: Constructor<LocationSpecialty>? = null

  /**
   * Capacity 39 is the exact length of the built string.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("LocationSpecialty").append(')')
  }

  override fun fromJson(reader: JsonReader): LocationSpecialty {
    var aliases: List<AliasClass>? = null
    var eui: String? = null
    var specialty: String? = null
    var subspecialty: Any? = null
    // Each cleared bit marks a parameter that was read, so its default is not applied.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A key seen twice is read twice and the later value wins; -1 means the key matched no entry
      // in options.
      when (reader.selectName(options)) {
        0 -> {
          aliases = aliasesAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          eui = euiAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          specialty = euiAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          subspecialty = subspecialtyAdapter.fromJson(reader)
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
    val localConstructor: Constructor<LocationSpecialty> = this.constructorRef ?:
        LocationSpecialty::class.java.getDeclaredConstructor(List::class.java, String::class.java,
            String::class.java, Any::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it }
    // Example: with only eui and specialty present, mask0 is -1 with bits 1 and 2 cleared, which
    // is -7, so bits 0 and 3 stay set and the constructor applies the declared defaults for
    // aliases and subspecialty; the trailing null fills the marker slot.
    return localConstructor.newInstance(aliases, eui, specialty, subspecialty, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: LocationSpecialty?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("aliases")
    aliasesAdapter.toJson(writer, value.aliases)
    writer.name("eui")
    euiAdapter.toJson(writer, value.eui)
    writer.name("specialty")
    euiAdapter.toJson(writer, value.specialty)
    writer.name("subspecialty")
    subspecialtyAdapter.toJson(writer, value.subspecialty)
    writer.endObject()
  }
}
