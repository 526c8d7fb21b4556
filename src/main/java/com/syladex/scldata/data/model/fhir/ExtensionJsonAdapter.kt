/*
 * Reads a JSON object with url and valueCodeableConcept into an Extension and writes one back,
 * with the concept value parsed and written by the Language adapter from the Moshi instance.
 * fromJson marks the keys present in a mask and builds the object through Kotlin's defaults
 * constructor, which is looked up by reflection once and cached in constructorRef.
 */
package com.syladex.scldata.data.model.fhir

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JsonAdapter for [Extension].
 */
public class ExtensionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Extension>() {
  private val options: JsonReader.Options = JsonReader.Options.of("url", "valueCodeableConcept")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "url")

  private val languageAdapter: JsonAdapter<Language?> =
      moshi.adapter(Language::class.java, emptySet(), "valueCodeableConcept")

  @Volatile
  private var constructorRef: Constructor<Extension>? = null

  override fun fromJson(reader: JsonReader): Extension {
    var url: String? = null
    var valueCodeableConcept: Language? = null
    // Bit 0 stands for url and bit 1 for valueCodeableConcept, and a set bit makes the constructor
    // use the default, so an empty object keeps -1 and yields both properties null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            url = stringAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
            valueCodeableConcept = languageAdapter.fromJson(reader)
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
    val localConstructor: Constructor<Extension> = this.constructorRef ?:
        Extension::class.java.getDeclaredConstructor(String::class.java, Language::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
    }
    return localConstructor.newInstance(url, valueCodeableConcept, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: Extension?) {
    // Null input is rejected here, and wrapping this adapter with nullSafe() makes it write a JSON
    // null instead.
    if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.name("valueCodeableConcept")
    languageAdapter.toJson(writer, value.valueCodeableConcept)
    writer.endObject()
  }

  /**
   * 31 is the exact length of the result: 21 for the prefix, 9 for Extension and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("Extension").append(')') }
}
