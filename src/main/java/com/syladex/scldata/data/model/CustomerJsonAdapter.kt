/*
 * Converts Customer to and from JSON objects, using one string adapter and one Long adapter shared
 * among its six fields. fromJson accepts keys in any order, ignores unknown ones and records in
 * mask0 which known keys were present. That mask is passed to Customer's default-argument
 * constructor, which leaves every missing field at its default null. toJson emits all six keys in
 * the same order as the options list.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class CustomerJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Customer>() {
  /**
   * The index of each name here is also the branch number in fromJson and the bit cleared in
   * mask0, so reordering must change all three together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data_id",
      "default_taxycab_edition", "default_timezone", "id", "index_name", "name")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "dataID")

  /**
   * Serves both defaultTaxycabEdition and id; a fractional or out-of-range number fails to read.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "defaultTaxycabEdition")

  @Volatile
  private var constructorRef: Constructor<Customer>? = null

  override fun fromJson(reader: JsonReader): Customer {
    // Example: {"id":7,"name":"A","extra":1} clears bits 3 and 5 for 0xffffffd7 and skips extra,
    // so the other four fields default to null.
    var mask0 = -1
    var dataID: String? = null
    var defaultTaxycabEdition: Long? = null
    var defaultTimezone: String? = null
    var id: Long? = null
    var indexName: String? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            dataID = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffffe.toInt()
          }
        1 -> {
            defaultTaxycabEdition = nullableLongAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffffd.toInt()
          }
        2 -> {
            defaultTimezone = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffffb.toInt()
          }
        3 -> {
            // A JSON null here still clears bit 3, which gives the same result as the default
            // because both are null.
            id = nullableLongAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffff7.toInt()
          }
        4 -> {
            indexName = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0xffffffef.toInt()
          }
        5 -> {
            name = nullableStringAdapter.fromJson(reader)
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
    val localConstructor: Constructor<Customer>? = constructorRef
    val constructorToUse: Constructor<Customer> =
        if (localConstructor == null) {
          // Six parameter types in declaration order, then the int mask and a marker argument
          // passed as null. This order must match Customer's properties.
          val newConstructor: Constructor<Customer> =
              Customer::class.java.getDeclaredConstructor(String::class.java,
              Long::class.javaObjectType, String::class.java, Long::class.javaObjectType,
              String::class.java, String::class.java, Int::class.javaPrimitiveType!!,
              DefaultConstructorMarker::class.java)!!
          constructorRef = newConstructor
          newConstructor
        } else {
          localConstructor
        }
    return constructorToUse.newInstance(dataID, defaultTaxycabEdition, defaultTimezone, id, indexName,
        name, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: Customer?) {
    // Throws instead of writing; callers holding a possibly null Customer should use nullSafe().
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data_id")
    nullableStringAdapter.toJson(writer, value.dataID)
    writer.name("default_taxycab_edition")
    nullableLongAdapter.toJson(writer, value.defaultTaxycabEdition)
    writer.name("default_timezone")
    nullableStringAdapter.toJson(writer, value.defaultTimezone)
    writer.name("id")
    nullableLongAdapter.toJson(writer, value.id)
    writer.name("index_name")
    nullableStringAdapter.toJson(writer, value.indexName)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.endObject()
  }

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Customer").append(')') }
}
