/*
 * Reads and writes ConceptTerm as a JSON object with optional name and tui strings. fromJson marks
 * each key it sees in a mask and builds the object through the default-argument constructor, which
 * is cached after the first lookup. toJson writes both keys in a fixed order.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class ConceptTermJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ConceptTerm>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "tui")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  @Volatile
  private var constructorRef: Constructor<ConceptTerm>? = null

  override fun fromJson(reader: JsonReader): ConceptTerm {
    // Bit 0 is name and bit 1 is tui; a set bit means the constructor substitutes the default
    // null. Reading only "tui" leaves mask0 at 0xfffffffd.
    var mask0 = -1
    var name: String? = null
    var tui: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            name = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffffe.toInt()
          }
        1 -> {
            tui = nullableStringAdapter.fromJson(reader)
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
    val localConstructor: Constructor<ConceptTerm>? = constructorRef
    val constructorToUse: Constructor<ConceptTerm> =
        if (localConstructor == null) {
          // Looked up once and stored in the volatile constructorRef; later calls reuse it.
          val newConstructor: Constructor<ConceptTerm> =
              ConceptTerm::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, Int::class.javaPrimitiveType!!,
              DefaultConstructorMarker::class.java)!!
          constructorRef = newConstructor
          newConstructor
        } else {
          localConstructor
        }
    return constructorToUse.newInstance(name, tui, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: ConceptTerm?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Both keys are written even when null. Whether a null then appears in the output depends on
    // the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("tui")
    nullableStringAdapter.toJson(writer, value.tui)
    writer.endObject()
  }

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("ConceptTerm").append(')') }
}
