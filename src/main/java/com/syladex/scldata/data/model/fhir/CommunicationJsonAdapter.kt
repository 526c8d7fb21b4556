/*
 * Reads a JSON object with language and preferred into a Communication and writes one back,
 * passing language to the Language adapter and preferred to a nullable Boolean adapter. Keys that
 * are present clear bits in a mask, so the defaults constructor, cached in constructorRef after
 * the first lookup, gives absent keys their null defaults.
 */
package com.syladex.scldata.data.model.fhir

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JsonAdapter for [Communication].
 */
public class CommunicationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Communication>() {
  private val options: JsonReader.Options = JsonReader.Options.of("language", "preferred")

  private val languageAdapter: JsonAdapter<Language?> =
      moshi.adapter(Language::class.java, emptySet(), "language")

  /**
   * The boxed Boolean type lets a JSON null map to null, and the constructor lookup below uses the
   * same boxed type because the property is nullable.
   */
  private val preferredAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "preferred")

  @Volatile
  private var constructorRef: Constructor<Communication>? = null

  override fun fromJson(reader: JsonReader): Communication {
    var language: Language? = null
    var preferred: Boolean? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            language = languageAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
            preferred = preferredAdapter.fromJson(reader)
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
    val localConstructor: Constructor<Communication> = this.constructorRef ?:
        Communication::class.java.getDeclaredConstructor(Language::class.java, Boolean::class.javaObjectType,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // Threads racing here may repeat the lookup, but each of them stores an equal constructor.
        this.constructorRef = it
    }
    return localConstructor.newInstance(language, preferred, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: Communication?) {
    if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("language")
    languageAdapter.toJson(writer, value.language)
    writer.name("preferred")
    preferredAdapter.toJson(writer, value.preferred)
    writer.endObject()
  }

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("Communication").append(')') }
}
