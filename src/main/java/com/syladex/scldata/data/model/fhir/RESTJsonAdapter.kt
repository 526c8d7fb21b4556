/*
 * Converts REST objects to and from JSON with the keys mode, security and resource, each handled
 * by its own Moshi adapter. fromJson uses the same mask scheme as the Patient adapter: each key
 * read clears one bit, and absent keys keep their bits set so the REST constructor can apply its
 * defaults. It looks the constructor up by reflection once and caches it in constructorRef. toJson
 * writes the three names in options order.
 */
package com.syladex.scldata.data.model.fhir

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RESTJsonAdapter(
  moshi: Moshi
) : JsonAdapter<REST>() {
  private val options: JsonReader.Options = JsonReader.Options.of("mode", "security", "resource")

  private val modeAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "mode")

  private val securityAdapter: JsonAdapter<Security?> = moshi.adapter(Security::class.java,
      emptySet(), "security")

  private val resourceAdapter: JsonAdapter<List<Resource>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Resource::class.java), emptySet(),
      "resource")

  @Volatile
  private var constructorRef: Constructor<REST>? = null

  override fun fromJson(reader: JsonReader): REST {
    var mode: String? = null
    var security: Security? = null
    var resource: List<Resource>? = null
    // For example, JSON with only resource clears bit 4, giving -1 and not 4 = -5; bits 1 and 2
    // stay set, so mode and security take their declared defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          mode = modeAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          security = securityAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          resource = resourceAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The synthetic defaults constructor fills in every property whose bit is still set in mask0.
    val localConstructor: Constructor<REST> = this.constructorRef ?:
        REST::class.java.getDeclaredConstructor(String::class.java, Security::class.java,
        List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // The parameter list must match REST's properties, String, Security and List, followed by
        // the int mask and the marker type, or the lookup throws.
        this.constructorRef = it }
    return localConstructor.newInstance(
        mode,
        security,
        resource,
        mask0,
        null
    )
  }

  /**
   * Rejects a null REST rather than writing JSON null, then writes the keys in the order mode,
   * security, resource.
   */
  override fun toJson(writer: JsonWriter, value: REST?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("mode")
    modeAdapter.toJson(writer, value.mode)
    writer.name("security")
    securityAdapter.toJson(writer, value.security)
    writer.name("resource")
    resourceAdapter.toJson(writer, value.resource)
    writer.endObject()
  }

  override fun toString(): String = buildString(26) {
    append("GeneratedJsonAdapter(").append("REST").append(')')
  }
}
