/*
 * Converts Language to and from a JSON object holding one "language" string. The read path uses a
 * cached reflected constructor, so a missing key leaves the property at its default.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

@Suppress(
    "unused", "UNUSED_PARAMETER", "UNCHECKED_CAST", "FunctionName", "REDUNDANT_PROJECTION",
    "LocalVariableName", "DEPRECATION", "RemoveRedundantQualifierName",
    "SpellCheckingInspection", "PropertyName", "PrivatePropertyName"
)
class LanguageJsonAdapter(moshi: Moshi) : JsonAdapter<Language>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "language"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "language")

    @Volatile
    private var constructorRef: Constructor<Language>? = null

    /**
     * 30 is the exact length: 21 for the prefix, 8 for the type name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Language").append(')')
    }

    override fun fromJson(reader: JsonReader): Language {
        // Only bit 0 is used. It stays set when "language" is absent, and clearing it gives
        // 0xfffffffe.
        var _mask0 = -1
        var language: String? = null
        reader.beginObject()
        @Suppress("LiftReturnOrAssignment")
        while (reader.hasNext()) {
            // Any other name is skipped with its value; a repeated "language" keeps the last
            // value.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    language = stringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // The lookup happens once; later calls reuse constructorRef.
        val localConstructor: Constructor<Language> = constructorRef
            ?: Language::class.java.getDeclaredConstructor(
                String::class.java,
                Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // If bit 0 is still set, the constructor uses its default and ignores the passed null.
        return localConstructor.newInstance(
            language,
            _mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: Language?) {
        // Null is rejected before anything is written.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("language")
        stringAdapter.toJson(writer, value.language)
        writer.endObject()
    }
}
