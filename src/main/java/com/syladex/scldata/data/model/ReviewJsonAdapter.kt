/*
 * Converts a JSON object with six snake_case keys to and from a Review. fromJson reads the keys in
 * any order into locals and marks each key it sees in a bit mask. It then calls the Review
 * default-argument constructor, so absent keys get the class defaults. toJson writes all six keys
 * in a fixed order.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi adapter for [Review].
 */
class ReviewJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Review>() {
    /**
     * The order here is what selectName returns, so each when branch and its bit position must
     * stay in step with this list. Adding a key needs a new branch and a constructor parameter in
     * the same position.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("author_display_name", "body", "rating",
            "review_date", "review_id", "review_source")

    /**
     * One String adapter serves author_display_name, body, review_date and review_source; the name
     * passed here is only that of the first of them.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "authorDisplayName")

    private val ratingAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "rating")

    private val reviewIdAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "reviewID")

    @Volatile
    private var constructorRef: Constructor<Review>? = null

    override fun fromJson(reader: JsonReader): Review {
        var authorDisplayName: String? = null
        var body: String? = null
        var rating: Double? = null
        var reviewDate: String? = null
        var reviewID: Long? = null
        var reviewSource: String? = null
        // Bit i cleared means field i was present in the JSON
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // Example: for {"body":"x","rating":4.5} only branches 1 and 2 run, so mask0 = -1 and
            // -3 and -5 = -7, and every bit except 1 and 2 stays set.
            when (reader.selectName(options)) {
                0 -> {
                    authorDisplayName = stringAdapter.fromJson(reader)
                    // A key present with an explicit JSON null still clears its bit, so null is
                    // passed to the constructor instead of the default.
                    mask0 = mask0 and (1L shl 0).inv().toInt()
                }
                1 -> {
                    body = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1L shl 1).inv().toInt()
                }
                2 -> {
                    rating = ratingAdapter.fromJson(reader)
                    mask0 = mask0 and (1L shl 2).inv().toInt()
                }
                3 -> {
                    reviewDate = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1L shl 3).inv().toInt()
                }
                4 -> {
                    reviewID = reviewIdAdapter.fromJson(reader)
                    mask0 = mask0 and (1L shl 4).inv().toInt()
                }
                5 -> {
                    reviewSource = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1L shl 5).inv().toInt()
                }
                -1 -> {
                    // On a miss selectName consumes no name, so the name must be skipped before
                    // its value. Unknown keys are ignored, not rejected.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Kotlin emits this constructor for default arguments: the six properties, then the Int
        // mask in which a set bit means use the default, then a marker passed as null. It is
        // looked up once and cached.
        val constructor: Constructor<Review> = constructorRef ?: Review::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            Double::class.javaObjectType,
            String::class.java,
            Long::class.javaObjectType,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        return constructor.newInstance(
            authorDisplayName,
            body,
            rating,
            reviewDate,
            reviewID,
            reviewSource,
            mask0,
            null)
    }

    override fun toJson(writer: JsonWriter, value: Review?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("author_display_name")
            stringAdapter.toJson(writer, value.authorDisplayName)
            writer.name("body")
            stringAdapter.toJson(writer, value.body)
            writer.name("rating")
            ratingAdapter.toJson(writer, value.rating)
            writer.name("review_date")
            stringAdapter.toJson(writer, value.reviewDate)
            writer.name("review_id")
            reviewIdAdapter.toJson(writer, value.reviewID)
            writer.name("review_source")
            stringAdapter.toJson(writer, value.reviewSource)
            writer.endObject()
        }
    }

    override fun toString(): String {
        // The capacity of 28 is the exact length: 21 for the prefix, 6 for Review and 1 for the
        // parenthesis.
        val sb = StringBuilder(28)
        sb.append("GeneratedJsonAdapter(").append("Review").append(')')
        return sb.toString()
    }
}
