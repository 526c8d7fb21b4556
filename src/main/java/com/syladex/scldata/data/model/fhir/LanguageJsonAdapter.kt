/*
 * Reads and writes Language as a JSON object with keys "coding" and "text", passing each value to
 * a nested Moshi adapter. Parsing tracks in a bitmask which keys appeared, then calls Language's
 * default-arguments constructor, which is found by reflection on first use and cached in
 * constructorRef. Writing emits both names in a fixed order.
 */
package com.syladex.scldata.data.model.fhir

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class LanguageJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Language>() {
  /**
   * Indices here must match the when branches in fromJson: 0 is coding and 1 is text.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("coding", "text")

  private val nullableListOfCodingAdapter: JsonAdapter<List<Coding>?> =
      moshi.adapter<List<Coding>?>(Types.newParameterizedType(List::class.java,
      Coding::class.java), emptySet(), "coding")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "text")

  /**
   * Volatile so that a constructor cached by one thread is seen by others. A race only repeats the
   * lookup.
   */
  @Volatile
  private var constructorRef: Constructor<Language>? = null

  override fun fromJson(reader: JsonReader): Language {
    var coding: List<Coding>? = null
    var text: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          coding = nullableListOfCodingAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          text = nullableStringAdapter.fromJson(reader)
          // Clears bit 1. With both keys present, mask0 goes from -1 to -2 to -4. A repeated key
          // simply overwrites the earlier value.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Bits still set in mask0 tell the synthetic constructor which defaults to apply
    val localConstructor: Constructor<Language> = this.constructorRef ?:
        Language::class.java.getDeclaredConstructor(List::class.java, String::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef =
        it }
    return localConstructor.newInstance(coding, text, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: Language?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("coding")
    // For a null field, whether the name actually appears in the output depends on the writer's
    // serializeNulls setting.
    nullableListOfCodingAdapter.toJson(writer, value.coding)
    writer.name("text")
    nullableStringAdapter.toJson(writer, value.text)
    writer.endObject()
  }

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Language").append(')') }
}
