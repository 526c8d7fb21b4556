/*
 * Maps Name to and from a JSON object with keys "use", "text", "family" and "given". One nullable
 * String adapter serves the first two keys and one nullable List<String> adapter serves the last
 * two. fromJson clears one mask bit per key it finds, then passes the values and the mask to
 * Name's default-arguments constructor, which is cached after the first reflective lookup. toJson
 * writes all four names in the same order.
 */
package com.syladex.scldata.data.model.fhir

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class NameJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Name>() {
  /**
   * A name's position in this list is the index selectName returns, so any reordering must be
   * matched in the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("use", "text", "family", "given")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "use")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "family")

  @Volatile
  private var constructorRef: Constructor<Name>? = null

  override fun fromJson(reader: JsonReader): Name {
    var use: String? = null
    var text: String? = null
    var family: List<String>? = null
    var given: List<String>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          use = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          text = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          family = nullableListOfStringAdapter.fromJson(reader)
          // Bit 2 belongs to family and bit 3 to given. If only those two keys appear, mask0 ends
          // at 0xfffffff3 (-13), leaving bits 0 and 1 set so that use and text take their null
          // defaults.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          given = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Bits still set in mask0 tell the synthetic constructor which defaults to apply
    val localConstructor: Constructor<Name> = this.constructorRef ?: Name::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, List::class.java, List::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // A key present with a JSON null value still clears its bit and passes null explicitly, which
    // gives the same result as the default here.
    return localConstructor.newInstance(use, text, family, given, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: Name?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("use")
    nullableStringAdapter.toJson(writer, value.use)
    writer.name("text")
    nullableStringAdapter.toJson(writer, value.text)
    writer.name("family")
    nullableListOfStringAdapter.toJson(writer, value.family)
    writer.name("given")
    nullableListOfStringAdapter.toJson(writer, value.given)
    writer.endObject()
  }

  override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("Name").append(')') }
}
