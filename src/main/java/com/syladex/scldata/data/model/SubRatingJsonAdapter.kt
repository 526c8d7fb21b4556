/*
 * Converts a SubRating to and from a JSON object keyed average_rating, metric and response_count,
 * handing each value to the Moshi adapter for its type. Decoding records in a bit mask which keys
 * appeared and passes that mask to Kotlin's default-argument constructor, so missing keys take
 * SubRating's declared defaults.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SubRatingJsonAdapter(moshi: Moshi) : JsonAdapter<SubRating>() {
    /**
     * selectName returns an index into this list, so this order must match the 0, 1 and 2 branches
     * in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("average_rating", "metric",
            "response_count")

    private val averageRatingAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaObjectType,
            emptySet(), "averageRating")

    private val metricAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "metric")

    private val responseCountAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "responseCount")

    /**
     * The reflective constructor is looked up on the first decode and reused after that. Volatile
     * makes the stored reference visible to other threads, and a race only repeats the same
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<SubRating>? = null

    override fun fromJson(reader: JsonReader): SubRating {
        var averageRating: Double? = null
        var metric: String? = null
        var responseCount: Long? = null
        // All bits start set. Each key found clears its bit (0 for average_rating, 1 for metric, 2
        // for response_count), and any bit still set makes the constructor use that default. For
        // example, if only metric is present the mask ends as binary ...11101, so the other two
        // properties take their defaults.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    averageRating = averageRatingAdapter.fromJson(reader)
                    // A key present with a JSON null still clears its bit, so the property gets
                    // null rather than its default.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    metric = metricAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    responseCount = responseCountAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val constructor = constructorRef ?: SubRating::class.java.getDeclaredConstructor(Double::class.javaObjectType,
                String::class.java, Long::class.javaObjectType, Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it}
        return constructor.newInstance(averageRating, metric, responseCount, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: SubRating?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("average_rating")
        averageRatingAdapter.toJson(writer, value.averageRating)
        writer.name("metric")
        metricAdapter.toJson(writer, value.metric)
        writer.name("response_count")
        responseCountAdapter.toJson(writer, value.responseCount)
        writer.endObject()
    }

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("SubRating").append(')')
    }
}
