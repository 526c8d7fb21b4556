/*
 * Converts between JSON objects and Concept values with Moshi, using one adapter per field type.
 * fromJson reads keys in any order and records which of the six known fields appeared in a bit
 * mask. It then calls Concept's default-argument constructor through reflection, so absent fields
 * get their declared defaults. The constructor is looked up once and cached in constructorRef.
 * toJson writes the six fields in a fixed order, passing each value to its field adapter.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class ConceptJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Concept>() {
  /**
   * selectName returns the index of the matched name in this list, so the order here must match
   * the branch numbers in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("attributes", "cui", "name",
      "promoted", "searchability", "terms")

  private val nullableListOfConceptAttributeAdapter:
      JsonAdapter<List<ConceptAttribute>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      ConceptAttribute::class.java), emptySet(), "attributes")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "cui")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "promoted")

  private val nullableConceptSearchabilityAdapter:
      JsonAdapter<ConceptSearchability?> = moshi.adapter(ConceptSearchability::class.java,
      emptySet(), "searchability")

  private val nullableListOfConceptTermAdapter:
      JsonAdapter<List<ConceptTerm>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      ConceptTerm::class.java), emptySet(), "terms")

  /**
   * Cached reflective handle. Two threads may both look it up the first time, and the later write
   * only replaces an equal constructor.
   */
  @Volatile
  private var constructorRef: Constructor<Concept>? = null

  override fun fromJson(reader: JsonReader): Concept {
    // Each of the low six bits stands for one constructor parameter, and a set bit asks the
    // constructor to use that parameter's default. Example: {"cui":"C1","terms":[]} clears bits 1
    // and 5, giving 0xffffffdd, so attributes, name, promoted and searchability keep their
    // defaults.
    var mask0 = -1
    var attributes: List<ConceptAttribute>? = null
    var cui: String? = null
    var name: String? = null
    var promoted: Boolean? = null
    var searchability: ConceptSearchability? = null
    var terms: List<ConceptTerm>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // An explicit JSON null still clears the bit, so it overrides the default with null. A
            // repeated key overwrites the earlier value.
            attributes = nullableListOfConceptAttributeAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffffe.toInt()
          }
        1 -> {
            cui = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffffd.toInt()
          }
        2 -> {
            name = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffffb.toInt()
          }
        3 -> {
            promoted = nullableBooleanAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffff7.toInt()
          }
        4 -> {
            searchability = nullableConceptSearchabilityAdapter.fromJson(reader)
            mask0 = mask0 and 0xffffffef.toInt()
          }
        5 -> {
            terms = nullableListOfConceptTermAdapter.fromJson(reader)
            mask0 = mask0 and 0xffffffdf.toInt()
          }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val localConstructor: Constructor<Concept>? = constructorRef
    val constructorToUse: Constructor<Concept> =
        if (localConstructor == null) {
          // The parameters are the six field types followed by the mask and a marker, which is the
          // shape Kotlin gives the constructor that fills in default arguments. Any change to
          // Concept's properties must be matched here.
          val newConstructor: Constructor<Concept> = Concept::class.java.getDeclaredConstructor(List::class.java,
              String::class.java, String::class.java, Boolean::class.javaObjectType,
              ConceptSearchability::class.java, List::class.java, Int::class.javaPrimitiveType!!,
              DefaultConstructorMarker::class.java)!!
          constructorRef = newConstructor
          newConstructor
        } else {
          localConstructor
        }
    return constructorToUse.newInstance(attributes, cui, name, promoted, searchability, terms,
        mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: Concept?) {
    // Null input is rejected rather than written; nullSafe() wraps this adapter to emit JSON null
    // instead.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("attributes")
    nullableListOfConceptAttributeAdapter.toJson(writer, value.attributes)
    writer.name("cui")
    nullableStringAdapter.toJson(writer, value.cui)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("promoted")
    nullableBooleanAdapter.toJson(writer, value.promoted)
    writer.name("searchability")
    nullableConceptSearchabilityAdapter.toJson(writer, value.searchability)
    writer.name("terms")
    nullableListOfConceptTermAdapter.toJson(writer, value.terms)
    writer.endObject()
  }

  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Concept").append(')') }
}
