/*
 * Converts between JSON rating summaries and AggregateRatings using a Moshi adapter for each value
 * type. fromJson takes the object's keys in any order and sends each known key, by its index in
 * the options table, to the matching adapter. It also records which keys were present in a bit
 * mask, then calls a cached default-argument constructor with the values and the mask. toJson
 * writes all seven keys in a fixed order with the same adapters.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AggregateRatingsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AggregateRatings>() {
  /**
   * The when branches in fromJson rely on this index order, so inserting a name shifts every later
   * index.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("average_rating", "created", "distribution", "last_modified",
      "rating_count", "review_count", "sub_ratings")

  private val floatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "averageRating")

  /**
   * Serves both created and last_modified.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "created")

  /**
   * Built from the parameterized type Map<String, Distribution> so that each map value is decoded
   * as a Distribution.
   */
  private val distributionAdapter: JsonAdapter<Map<String, Distribution>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Distribution::class.java), emptySet(), "distribution")

  /**
   * Serves both rating_count and review_count; it is typed as a boxed Int so that a JSON null can
   * become null.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "ratingCount")

  private val subRatingsAdapter: JsonAdapter<List<SubRating>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SubRating::class.java),
      emptySet(), "subRatings")

  @Volatile
  private var constructorRef: Constructor<AggregateRatings>? = null

  override fun fromJson(reader: JsonReader): AggregateRatings {
    var averageRating: Float? = null
    var created: String? = null
    var distribution: Map<String, Distribution>? = null
    var lastModified: String? = null
    var ratingCount: Int? = null
    var reviewCount: Int? = null
    var subRatings: List<SubRating>? = null
    // Bit n matches options index n. With only average_rating and rating_count present, -1 and ~1
    // and ~16 gives 0xffffffee, so the other five parameters take their defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // average_rating
          averageRating = floatAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // created
          created = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // distribution
          distribution = distributionAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          // last_modified
          lastModified = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          // rating_count
          ratingCount = integerAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          // review_count
          reviewCount = integerAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          // sub_ratings
          subRatings = subRatingsAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The parameter types mirror the constructor: boxed Float and Int for the nullable numbers,
    // raw Map and List because generics are erased, then the int mask and the marker, which
    // receives the trailing null.
    val localConstructor: Constructor<AggregateRatings> = this.constructorRef ?:
        AggregateRatings::class.java.getDeclaredConstructor(Float::class.javaObjectType,
        String::class.java, Map::class.java, String::class.java, Int::class.javaObjectType,
        Int::class.javaObjectType, List::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
        averageRating,
        created,
        distribution,
        lastModified,
        ratingCount,
        reviewCount,
        subRatings,
        mask0,
        null
    )
  }

  /**
   * Null fields still pass through their adapters; whether their names appear in the output then
   * depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: AggregateRatings?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("average_rating")
    floatAdapter.toJson(writer, value.averageRating)
    writer.name("created")
    stringAdapter.toJson(writer, value.created)
    writer.name("distribution")
    distributionAdapter.toJson(writer, value.distribution)
    writer.name("last_modified")
    stringAdapter.toJson(writer, value.lastModified)
    writer.name("rating_count")
    integerAdapter.toJson(writer, value.ratingCount)
    writer.name("review_count")
    integerAdapter.toJson(writer, value.reviewCount)
    writer.name("sub_ratings")
    subRatingsAdapter.toJson(writer, value.subRatings)
    writer.endObject()
  }

  /**
   * Capacity 38 is the 21-character prefix, 16 characters of class name and the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("AggregateRatings").append(')') }
}
