/*
 * Converts LocationSearch to and from JSON with four underscore-prefixed keys, each value going
 * through a delegate resolved once from the Moshi instance. toJson writes all four keys in a fixed
 * order. fromJson reads them in any order, clears one mask bit per key found and skips unknown
 * names. It then builds the object through the default-arguments constructor, looked up
 * reflectively on first use and cached, so missing keys become the class's null defaults.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LocationSearchJsonAdapter(
        moshi: Moshi
) : JsonAdapter<LocationSearch>() {
    /**
     * Each key's index here is also its when branch, its mask bit and its constructor parameter
     * position in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("_facets", "_geocoded_origin",
            "_locations", "_total_locations")

    private val listOfAnyAdapter: JsonAdapter<List<Any>> = moshi.adapter(Types.newParameterizedType(List::class.java, Any::class.java),
            emptySet(), "facets")

    private val anyAdapter: JsonAdapter<Any> = moshi.adapter(Any::class.java, emptySet(), "geocodedOrigin")

    private val listOfKyruusLocationAdapter: JsonAdapter<List<KyruusLocation>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            KyruusLocation::class.java), emptySet(), "locations")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaObjectType, emptySet(), "totalLocations")

    @Volatile
    private var constructorRef: Constructor<LocationSearch>? = null

    /**
     * 36 is the exact result length: 21 prefix characters, 14 for the class name and one for the
     * parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("LocationSearch").append(')')
    }

    /**
     * Only a non-null value can be written; a null needs a nullSafe() wrapper around this adapter.
     */
    override fun toJson(writer: JsonWriter, value: LocationSearch?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("_facets")
        listOfAnyAdapter.toJson(writer, value.facets)
        writer.name("_geocoded_origin")
        anyAdapter.toJson(writer, value.geocodedOrigin)
        writer.name("_locations")
        listOfKyruusLocationAdapter.toJson(writer, value.locations)
        writer.name("_total_locations")
        longAdapter.toJson(writer, value.totalLocations)
        writer.endObject()
    }

    /**
     * For example, a body holding only _locations leaves mask0 as -1 AND 0xfffffffb, which is
     * 0xfffffffb. Bits 0, 1 and 3 stay set, so facets, geocodedOrigin and totalLocations take
     * their null defaults while locations gets the parsed list.
     */
    override fun fromJson(reader: JsonReader): LocationSearch {
        var localConstructor: Constructor<LocationSearch>?
        var mask0 = -1
        reader.beginObject()
        var facets: List<Any?>? = null
        var geocodedOrigin: Any? = null
        var locations: List<KyruusLocation>? = null
        var totalLocations: Long? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    facets = listOfAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    geocodedOrigin = anyAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    locations = listOfKyruusLocationAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    totalLocations = longAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown name, skip
                    reader.skipName()
                    // A later duplicate of a known key overwrites the earlier value; unknown names
                    // and their whole values are discarded.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        localConstructor = this.constructorRef
        if (localConstructor == null) {
            // The four property types, then the int mask and the marker class, must match the
            // constructor in declaration order, or the lookup throws.
            localConstructor = LocationSearch::class.java
                .getDeclaredConstructor(
                    List::class.java,
                    Any::class.java,
                    List::class.java,
                    Long::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = localConstructor
        }
        // The trailing null fills the marker parameter.
        return localConstructor!!.newInstance(facets, geocodedOrigin, locations, totalLocations,
            mask0, null)
    }

}
