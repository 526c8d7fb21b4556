/*
 * Reads a JSON object with url and valueUri into an ExtensionExtension and writes one back,
 * mapping the JSON key valueUri to the property valueURI. One string adapter serves both fields,
 * and keys that are present clear bits in a mask so the Kotlin defaults constructor, cached after
 * its first reflective lookup, leaves absent properties at null.
 */
package com.syladex.scldata.data.model.fhir

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JsonAdapter for [ExtensionExtension].
 */
public class ExtensionExtensionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ExtensionExtension>() {
  private val options: JsonReader.Options = JsonReader.Options.of("url", "valueUri")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "url")

  @Volatile
  private var constructorRef: Constructor<ExtensionExtension>? = null

  override fun fromJson(reader: JsonReader): ExtensionExtension {
    var url: String? = null
    var valueURI: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            url = stringAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
            // The bit is cleared even for an explicit null. With no valueUri key the mask keeps
            // bit 1 set, so url alone gives -2 and valueURI falls back to its default.
            valueURI = stringAdapter.fromJson(reader)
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
    val localConstructor: Constructor<ExtensionExtension> = this.constructorRef ?:
        ExtensionExtension::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
    }
    return localConstructor.newInstance(url, valueURI, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: ExtensionExtension?) {
    if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    // This literal must match the options key, so renaming the property alone leaves the JSON
    // format unchanged.
    writer.name("valueUri")
    stringAdapter.toJson(writer, value.valueURI)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("ExtensionExtension").append(')') }
}
