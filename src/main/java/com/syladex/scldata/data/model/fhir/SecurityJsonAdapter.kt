/*
 * Converts Security to and from JSON via Moshi. fromJson reads cors, service and extension in any
 * order and skips unknown keys. It marks each seen key in a bitmask, then builds the object
 * through a reflective constructor that is cached after the first call. toJson writes all three
 * keys in a fixed order through the same child adapters.
 */
package com.syladex.scldata.data.model.fhir

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SecurityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Security>() {

    private val options: JsonReader.Options = JsonReader.Options.of("cors", "service", "extension")

    /**
     * A boxed Boolean is used so that cors can be null; this adapter serves only that key.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "cors")

    /**
     * Both list adapters are built when this adapter is created, so Moshi must already be able to
     * supply element adapters for Service and SecurityExtension.
     */
    private val serviceListAdapter: JsonAdapter<List<Service>?> = moshi.adapter<List<Service>?>(Types.newParameterizedType(List::class.java, Service::class.java), emptySet(), "service")

    private val extensionListAdapter: JsonAdapter<List<SecurityExtension>?> = moshi.adapter<List<SecurityExtension>?>(Types.newParameterizedType(List::class.java, SecurityExtension::class.java), emptySet(), "extension")

    @Volatile
    private var constructorRef: Constructor<Security>? = null

    override fun fromJson(reader: JsonReader): Security = reader.run {
        var cors: Boolean? = null
        var service: List<Service>? = null
        var extension: List<SecurityExtension>? = null

        // Each cleared bit marks a field that was present, so the default constructor skips its default value.
        var mask = -1
        // Example: {"cors":true,"extension":[]} clears bits 0 and 2, giving mask 0xfffffffa (-6),
        // so only service takes its null default.
        beginObject()
        while (hasNext()) {
            // A duplicated key is parsed again and overwrites the earlier value; its bit is
            // already cleared.
            when (selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    skipValue()
                }
                0 -> cors = booleanAdapter.fromJson(reader).also { mask = mask and 0xfffffffe.toInt() }
                1 -> service = serviceListAdapter.fromJson(reader).also { mask = mask and 0xfffffffd.toInt() }
                2 -> extension = extensionListAdapter.fromJson(reader).also { mask = mask and 0xfffffffb.toInt() }
            }
        }
        endObject()
        // The order must match the constructor: the Boolean, two Lists, the Int mask and the
        // marker type.
        val localConstructor: Constructor<Security> = constructorRef ?:
        Security::class.java.getDeclaredConstructor(
                Boolean::class.javaObjectType, 
                List::class.java, 
                List::class.java, 
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        return localConstructor.newInstance(
                cors, 
                service, 
                extension, 
                mask, 
                null
        )
    }

    /**
     * A null value throws; an empty service or extension list is written as an empty JSON array.
     */
    override fun toJson(writer: JsonWriter, value_: Security?): Unit = writer.run {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        beginObject()
        name("cors")
        booleanAdapter.toJson(writer, value_.cors)
        name("service")
        serviceListAdapter.toJson(writer, value_.service)
        name("extension")
        extensionListAdapter.toJson(writer, value_.extension)
        endObject()
    }

    /**
     * 21 + 8 + 1 characters gives the capacity of 30.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Security").append(')')
    }
}
