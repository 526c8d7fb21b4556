/*
 * Converts a JSON object holding additional URLs, aggregate ratings, a review list and source
 * fields to and from Reviews. Nested values go to adapters obtained from the Moshi instance, so
 * each element of the reviews list is read through the adapter Moshi returns for Review. fromJson
 * tracks the keys it sees in a bit mask and builds Reviews through its default-argument
 * constructor. toJson writes all five keys in a fixed order.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi adapter for [Reviews].
 */
class ReviewsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Reviews>() {
    private val options: JsonReader.Options = JsonReader.Options.of("additional_urls", "aggregate_ratings",
            "reviews", "source", "source_url")

    /**
     * MutableList::class.java is java.util.List at runtime, so this asks Moshi for its
     * List<AdditionalURL> adapter.
     */
    private val additionalUrlsAdapter: JsonAdapter<List<AdditionalURL>?> = moshi.adapter(Types.newParameterizedType(
        MutableList::class.java, AdditionalURL::class.java), emptySet(), "additionalUrls")

    private val aggregateRatingsAdapter: JsonAdapter<AggregateRatings?> = moshi.adapter(AggregateRatings::class.java,
            emptySet(), "aggregateRatings")

    private val reviewsAdapter: JsonAdapter<List<Review>?> = moshi.adapter(Types.newParameterizedType(
        MutableList::class.java, Review::class.java), emptySet(), "reviews")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "source")

    @Volatile
    private var constructorRef: Constructor<Reviews>? = null

    override fun fromJson(reader: JsonReader): Reviews {
        var additionalUrls: List<AdditionalURL>? = null
        var aggregateRatings: AggregateRatings? = null
        var reviews: List<Review>? = null
        var source: String? = null
        var sourceURL: String? = null
        // Bit i cleared means field i was present in the JSON
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // Every Reviews property defaults to null. A missing key and a key with JSON null
            // therefore both end as null, although only the second clears the bit.
            when (reader.selectName(options)) {
                0 -> {
                    additionalUrls = additionalUrlsAdapter.fromJson(reader)
                    mask0 = mask0 and (1L shl 0).inv().toInt()
                }
                1 -> {
                    aggregateRatings = aggregateRatingsAdapter.fromJson(reader)
                    mask0 = mask0 and (1L shl 1).inv().toInt()
                }
                2 -> {
                    reviews = reviewsAdapter.fromJson(reader)
                    mask0 = mask0 and (1L shl 2).inv().toInt()
                }
                3 -> {
                    source = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1L shl 3).inv().toInt()
                }
                4 -> {
                    sourceURL = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1L shl 4).inv().toInt()
                }
                -1 -> {
                    // Keys the model does not declare are skipped, name first and then value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both List parameters appear as raw List because generics are erased in the constructor
        // signature. The parameter order must match the property order in Reviews.
        val constructor: Constructor<Reviews> = constructorRef ?: Reviews::class.java.getDeclaredConstructor(
            List::class.java,
            AggregateRatings::class.java,
            List::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        // Example: if only "reviews" is present, mask0 is -5, so the other four parameters take
        // their null defaults.
        return constructor.newInstance(
            additionalUrls,
            aggregateRatings,
            reviews,
            source,
            sourceURL,
            mask0,
            null)
    }

    /**
     * All keys are written in declaration order even when values are null. Whether the null
     * entries appear in the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: Reviews?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("additional_urls")
            additionalUrlsAdapter.toJson(writer, value.additionalUrls)
            writer.name("aggregate_ratings")
            aggregateRatingsAdapter.toJson(writer, value.aggregateRatings)
            writer.name("reviews")
            reviewsAdapter.toJson(writer, value.reviews)
            writer.name("source")
            stringAdapter.toJson(writer, value.source)
            writer.name("source_url")
            stringAdapter.toJson(writer, value.sourceURL)
            writer.endObject()
        }
    }

    override fun toString(): String {
        // 29 = 21 prefix characters + 7 for Reviews + 1.
        val sb = StringBuilder(29)
        sb.append("GeneratedJsonAdapter(").append("Reviews").append(')')
        return sb.toString()
    }
}
