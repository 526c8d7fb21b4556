/*
 * Reads and writes Specialty as a JSON object with seven keys. fromJson decodes each recognised
 * key with a type-specific adapter, clears that key's bit in mask0 and skips anything else. It
 * then calls Specialty's defaults constructor with the collected values and the mask; that
 * constructor is found by reflection on first use and cached in constructorRef. Because every
 * Specialty default is null, a missing key and a JSON null give the same property. toJson writes
 * all seven keys in options order.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

public class SpecialtyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Specialty>() {
  /**
   * A name's position in this list is its selectName index. Keep it aligned with the when
   * branches, their mask bits and the constructor parameter order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("aliases", "eui", "is_certified", "piped_name",
      "practice_focus", "specialty", "subspecialty")

  /**
   * This adapter is built for List<AliasClass>, so each array element is decoded by the AliasClass
   * adapter that moshi supplies.
   */
  private val aliasesAdapter: JsonAdapter<List<AliasClass>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      AliasClass::class.java), emptySet(), "aliases")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "eui")

  /**
   * The boxed Boolean type lets the adapter hold a JSON null.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
      "isCertified")

  private val anyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(), "practiceFocus")

  @Volatile
  private var constructorRef: Constructor<Specialty>? = null

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("Specialty").append(')')
  }

  override fun fromJson(reader: JsonReader): Specialty {
    // Bits 0 to 6 stand for the seven keys in order. For example, a body with only is_certified
    // and specialty clears 4 and 32, leaving -37.
    var mask0 = -1
    reader.beginObject()

    var aliases: List<AliasClass>? = null
    var eui: String? = null
    var isCertified: Boolean? = null
    var pipedName: String? = null
    var practiceFocus: Any? = null
    var specialty: String? = null
    var subspecialty: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // selectName does not consume an unknown name, so the name and its value are both
          // skipped.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          aliases = aliasesAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          eui = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          isCertified = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          pipedName = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          practiceFocus = anyAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          specialty = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          subspecialty = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
      }
    }
    reader.endObject()

    val localConstructorRef = constructorRef
    val localConstructor: Constructor<Specialty>
    if (localConstructorRef == null) {
      @Suppress("UNCHECKED_CAST")
      localConstructor = Specialty::class.java.getDeclaredConstructor(
          List::class.java,
          String::class.java,
          Boolean::class.javaObjectType,
          String::class.java,
          Any::class.java,
          String::class.java,
          String::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
      constructorRef = localConstructor
    } else {
      localConstructor = localConstructorRef
    }

    // mask0 fills the Int slot, and the marker slot only needs null.
    val result = localConstructor.newInstance(
        aliases,
        eui,
        isCertified,
        pipedName,
        practiceFocus,
        specialty,
        subspecialty,
        mask0,
        null
    )
    return result
  }

  override fun toJson(writer: JsonWriter, value: Specialty?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("aliases")
    aliasesAdapter.toJson(writer, value.aliases)
    writer.name("eui")
    stringAdapter.toJson(writer, value.eui)
    writer.name("is_certified")
    booleanAdapter.toJson(writer, value.isCertified)
    writer.name("piped_name")
    stringAdapter.toJson(writer, value.pipedName)
    writer.name("practice_focus")
    anyAdapter.toJson(writer, value.practiceFocus)
    writer.name("specialty")
    stringAdapter.toJson(writer, value.specialty)
    writer.name("subspecialty")
    stringAdapter.toJson(writer, value.subspecialty)
    writer.endObject()
  }
}
