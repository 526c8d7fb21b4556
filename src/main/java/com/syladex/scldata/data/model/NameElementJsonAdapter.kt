/*
 * Converts NameElement to and from a JSON object with "suggestions" and "term" keys, passing each
 * value to a Moshi adapter. fromJson collects whichever keys appear and records them in a bitmask.
 * It then builds the object through Kotlin's default-argument constructor, found by reflection, so
 * absent keys get the class's defaults. toJson writes both keys in a fixed order.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NameElementJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NameElement>() {
  /**
   * Index 0 selects suggestions and index 1 selects term; selectName returns these positions, or
   * -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("suggestions", "term")

  private val suggestionsAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "suggestions")

  private val termAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "term")

  @Volatile
  private var constructorRef: Constructor<NameElement>? = null

  override fun fromJson(reader: JsonReader): NameElement {
    // All bits start set, which means every parameter uses its default, and reading a key clears
    // its bit. With only "term" in the input, bit 1 is cleared and mask0 ends as 0xfffffffd, so
    // suggestions takes its default.
    var mask0 = -1
    var suggestions: List<String>? = null
    var term: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          suggestions = suggestionsAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          term = termAdapter.fromJson(reader)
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
    // The constructor is looked up once and cached. Concurrent first calls may each look it up,
    // and the value stored last is kept. The int and marker parameters are the ones Kotlin adds
    // for default arguments.
    val localConstructor: Constructor<NameElement> = this.constructorRef ?:
        NameElement::class.java.getDeclaredConstructor(List::class.java, String::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    return localConstructor.newInstance(suggestions, term, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: NameElement?) {
    requireNotNull(value) { "value was null! Wrap in .nullSafe() to write nullable values." }
    writer.beginObject()
    writer.name("suggestions")
    suggestionsAdapter.toJson(writer, value.suggestions)
    writer.name("term")
    termAdapter.toJson(writer, value.term)
    writer.endObject()
  }

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("NameElement").append(')') }
}
