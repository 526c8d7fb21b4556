/*
 * Reads and writes NetworkAffiliation as a JSON object with ten keys. Values go through five
 * delegate adapters, and several are shared between properties of the same type: the Any adapter
 * serves billing_tin and logo, the String adapter serves created, modified, name and type, and the
 * Long adapter serves id and rank. fromJson tracks the keys it has seen in a bitmask and builds
 * the object through the reflected default-argument constructor. toJson emits all ten keys in
 * declaration order.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NetworkAffiliationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NetworkAffiliation>() {
  /**
   * Position i selects both the matching when branch in fromJson and bit i of the mask, so this
   * order must match the constructor's parameter order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("active", "billing_tin",
      "created", "customer", "id", "logo", "modified", "name", "rank", "type")

  /**
   * javaObjectType picks the boxed Boolean so that a JSON null can be read into the nullable
   * property.
   */
  private val activeAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "active")

  private val billingTinAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "billingTin")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "created")

  private val customerAdapter: JsonAdapter<Customer?> = moshi.adapter(Customer::class.java,
      emptySet(), "customer")

  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "id")

  @Volatile
  private var constructorRef: Constructor<NetworkAffiliation>? = null

  override fun fromJson(reader: JsonReader): NetworkAffiliation {
    // Bit i stands for the i-th constructor parameter, and a set bit makes the constructor use
    // that parameter's default. For input with only "id" and "name", bits 4 and 7 are cleared,
    // giving 0xffffff6f, and the other eight properties fall back to null.
    var mask0 = -1
    var active: Boolean? = null
    var billingTin: Any? = null
    var created: String? = null
    var customer: Customer? = null
    var id: Long? = null
    var logo: Any? = null
    var modified: String? = null
    var name: String? = null
    var rank: Long? = null
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key that appears twice is read twice, and the later value wins. An explicit null clears
      // the bit just as a value does, and here that gives the same null as the default.
      when (reader.selectName(options)) {
        0 -> {
          active = activeAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          billingTin = billingTinAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          created = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          customer = customerAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          id = longAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          logo = billingTinAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          modified = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          name = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          rank = longAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          type = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are consumed whole, including nested objects or arrays, so the reader
          // stays positioned on the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The parameter types must match the data class constructor exactly, followed by the int mask
    // and the marker Kotlin appends for default arguments. Any mismatch makes
    // getDeclaredConstructor throw NoSuchMethodException.
    val localConstructor: Constructor<NetworkAffiliation> = this.constructorRef ?:
        NetworkAffiliation::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
        Any::class.java, String::class.java, Customer::class.java, Long::class.javaObjectType,
        Any::class.java, String::class.java, String::class.java, Long::class.javaObjectType,
        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    // The trailing null fills the marker parameter.
    return localConstructor.newInstance(active, billingTin, created, customer, id, logo, modified,
        name, rank, type, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: NetworkAffiliation?) {
    // The adapter is not null-safe itself, so a null value is rejected with
    // IllegalArgumentException; wrapping it with nullSafe handles null before this point.
    requireNotNull(value) { "value was null! Wrap in .nullSafe() to write nullable values." }
    writer.beginObject()
    writer.name("active")
    activeAdapter.toJson(writer, value.active)
    writer.name("billing_tin")
    billingTinAdapter.toJson(writer, value.billingTin)
    writer.name("created")
    stringAdapter.toJson(writer, value.created)
    writer.name("customer")
    customerAdapter.toJson(writer, value.customer)
    writer.name("id")
    longAdapter.toJson(writer, value.id)
    writer.name("logo")
    billingTinAdapter.toJson(writer, value.logo)
    writer.name("modified")
    stringAdapter.toJson(writer, value.modified)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("rank")
    longAdapter.toJson(writer, value.rank)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("NetworkAffiliation").append(')') }
}
