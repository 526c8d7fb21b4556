/*
 * Converts Response objects to and from JSON objects whose keys are updated and data, with data
 * holding the articles list. fromJson reads both keys in any order and clears one mask bit for
 * each key seen. It builds the Response through a reflected defaults constructor cached in
 * constructorRef, and toJson writes updated and then data.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ResponseJsonAdapter(moshi: Moshi) : JsonAdapter<Response>() {
    private val options: JsonReader.Options = JsonReader.Options.of("updated", "data")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "updated")

    /**
     * The type built here is List<Article>, because MutableList::class.java is java.util.List, so
     * Moshi supplies a list adapter that handles each element with the adapter it finds for
     * Article.
     */
    private val articlesAdapter: JsonAdapter<List<Article>?> = moshi.adapter(Types.newParameterizedType(MutableList::class.java,
        Article::class.java), emptySet(), "articles")

    @Volatile
    private var constructorRef: Constructor<Response>? = null

    override fun fromJson(reader: JsonReader): Response {
        reader.beginObject()
        var updated: String? = null
        var articles: List<Article>? = null
        // If only data is present, bit 0 stays set and mask0 ends as 0xfffffffe, so updated takes
        // its default.
        var mask0 = -1
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    updated = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    articles = articlesAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // Synthetic defaults constructor: bits still set in mask0 make the parameter take its default
        val localConstructor: Constructor<Response> = this.constructorRef ?: Response::class.java.getDeclaredConstructor(
            String::class.java, MutableList::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The constructor is looked up with MutableList::class.java because a Kotlin List
        // parameter is java.util.List at runtime.
        return localConstructor.newInstance(updated, articles, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: Response?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("updated")
        stringAdapter.toJson(writer, value.updated)
        writer.name("data")
        articlesAdapter.toJson(writer, value.articles)
        writer.endObject()
    }

    /**
     * 30 equals the length of GeneratedJsonAdapter(Response).
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Response").append(')')
    }
}
