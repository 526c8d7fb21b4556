/*
 * Converts LocationDto to and from a JSON object whose 29 snake_case keys map one-to-one onto its
 * properties, each value going through a delegate adapter resolved from the Moshi instance at
 * construction. Writing emits every key in one fixed order. Reading stores each value it finds in
 * a local and clears one bit of an Int mask per key. It then calls the Kotlin default-arguments
 * constructor through reflection, so keys missing from the JSON take LocationDto's declared
 * defaults. That constructor is looked up on the first read and cached for later reads.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LocationDtoJsonAdapter(
        moshi: Moshi
) : JsonAdapter<LocationDto>() {
    /**
     * A key's position here is the index selectName returns, the when branch in fromJson, the bit
     * cleared in mask0 and the constructor parameter slot, so all four must stay aligned; for
     * example "distance" is index 5, clears bit 5 and is the sixth constructor argument.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("associated_marketable_location_ids",
            "city", "commercial_entity_name", "contacts", "coordinates", "distance", "ehr_location_id",
            "email", "external_id", "external_organization_id", "facility_fee", "fax", "id", "name",
            "networks", "next_available", "office_hours", "phone", "primary_marketable_location_id", "rank",
            "source_system", "source_system_type", "state", "street1", "street2", "suite", "timezone", "type",
            "zip")

    /**
     * Delegates are resolved once per adapter instance, not on every read or write.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "associatedMarketableLocationIDS")

    /**
     * One String delegate serves every String property; the third argument only names the field
     * Moshi reports when the lookup fails.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "city")

    private val listOfAnyAdapter: JsonAdapter<List<Any>> = moshi.adapter(Types.newParameterizedType(List::class.java, Any::class.java),
            emptySet(), "contacts")

    private val coordinatesAdapter: JsonAdapter<LocationCoordinates> = moshi.adapter(LocationCoordinates::class.java,
            emptySet(), "coordinates")

    /**
     * The boxed Java type, as for Boolean and Long below, matches the nullable property and the
     * boxed types named in the reflective constructor lookup.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaObjectType, emptySet(),
            "distance")

    /**
     * Shared by external_organization_id and office_hours; with Any, Moshi yields whatever the
     * JSON holds, such as maps, lists, strings, numbers or booleans.
     */
    private val anyAdapter: JsonAdapter<Any> = moshi.adapter(Any::class.java, emptySet(), "externalOrganizationID")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
            "facilityFee")

    private val listOfNextAvailableAdapter: JsonAdapter<List<NextAvailable>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            NextAvailable::class.java), emptySet(), "nextAvailable")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaObjectType, emptySet(), "rank")

    @Volatile
    private var constructorRef: Constructor<LocationDto>? = null

    /**
     * Capacity 33 is the exact result length: 21 prefix characters, 11 for the class name and one
     * for the parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("LocationDto").append(')')
    }

    /**
     * Only a non-null value can be written; a null has to be handled by a nullSafe() wrapper
     * around this adapter.
     */
    override fun toJson(writer: JsonWriter, value: LocationDto?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written whatever its value, in the same order as options, each through the
        // delegate for its property type.
        writer.beginObject()
        writer.name("associated_marketable_location_ids")
        listOfStringAdapter.toJson(writer, value.associatedMarketableLocationIDS)
        writer.name("city")
        stringAdapter.toJson(writer, value.city)
        writer.name("commercial_entity_name")
        stringAdapter.toJson(writer, value.commercialEntityName)
        writer.name("contacts")
        listOfAnyAdapter.toJson(writer, value.contacts)
        writer.name("coordinates")
        coordinatesAdapter.toJson(writer, value.coordinates)
        writer.name("distance")
        doubleAdapter.toJson(writer, value.distance)
        writer.name("ehr_location_id")
        stringAdapter.toJson(writer, value.ehrLocationID)
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.name("external_id")
        stringAdapter.toJson(writer, value.externalID)
        writer.name("external_organization_id")
        // The Any delegate picks the output form from the runtime type of the value.
        anyAdapter.toJson(writer, value.externalOrganizationID)
        writer.name("facility_fee")
        booleanAdapter.toJson(writer, value.facilityFee)
        writer.name("fax")
        stringAdapter.toJson(writer, value.fax)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("networks")
        listOfAnyAdapter.toJson(writer, value.networks)
        writer.name("next_available")
        listOfNextAvailableAdapter.toJson(writer, value.nextAvailable)
        writer.name("office_hours")
        anyAdapter.toJson(writer, value.officeHours)
        writer.name("phone")
        stringAdapter.toJson(writer, value.phone)
        writer.name("primary_marketable_location_id")
        stringAdapter.toJson(writer, value.primaryMarketableLocationID)
        writer.name("rank")
        longAdapter.toJson(writer, value.rank)
        writer.name("source_system")
        stringAdapter.toJson(writer, value.sourceSystem)
        writer.name("source_system_type")
        stringAdapter.toJson(writer, value.sourceSystemType)
        writer.name("state")
        stringAdapter.toJson(writer, value.state)
        writer.name("street1")
        stringAdapter.toJson(writer, value.street1)
        writer.name("street2")
        stringAdapter.toJson(writer, value.street2)
        writer.name("suite")
        stringAdapter.toJson(writer, value.suite)
        writer.name("timezone")
        stringAdapter.toJson(writer, value.timezone)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("zip")
        stringAdapter.toJson(writer, value.zip)
        writer.endObject()
    }

    /**
     * mask0 starts at -1, all 32 bits set, meaning every parameter takes its default; each
     * recognised key clears its own bit. A key seen twice keeps its last value. A present key's
     * value is used even if the delegate returned null.
     */
    override fun fromJson(reader: JsonReader): LocationDto {
        var localConstructor: Constructor<LocationDto>?
        var mask0 = -1
        reader.beginObject()
        // All locals start null; only the mask tells the constructor which ones were actually
        // read.
        var associatedMarketableLocationIDS: kotlin.collections.List<String>? = null
        var city: kotlin.String? = null
        var commercialEntityName: kotlin.String? = null
        var contacts: kotlin.collections.List<Any>? = null
        var coordinates: LocationCoordinates? = null
        var distance: Double? = null
        var ehrLocationID: kotlin.String? = null
        var email: kotlin.String? = null
        var externalID: kotlin.String? = null
        var externalOrganizationID: Any? = null
        var facilityFee: Boolean? = null
        var fax: kotlin.String? = null
        var id: kotlin.String? = null
        var name: kotlin.String? = null
        var networks: kotlin.collections.List<Any>? = null
        var nextAvailable: kotlin.collections.List<NextAvailable>? = null
        var officeHours: Any? = null
        var phone: kotlin.String? = null
        var primaryMarketableLocationID: kotlin.String? = null
        var rank: Long? = null
        var sourceSystem: kotlin.String? = null
        var sourceSystemType: kotlin.String? = null
        var state: kotlin.String? = null
        var street1: kotlin.String? = null
        var street2: kotlin.String? = null
        var suite: String? = null
        var timezone: String? = null
        var type: String? = null
        var zip: String? = null
        while (reader.hasNext()) {
            // Returns the matching index in options, or -1 for a name not in the list.
            when (reader.selectName(options)) {
                0 -> {
                    associatedMarketableLocationIDS = listOfStringAdapter.fromJson(reader)
                    // 0xfffffffe is every bit except bit 0, so the AND clears only option 0's bit;
                    // each later branch clears the bit equal to its index.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    city = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    commercialEntityName = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    contacts = listOfAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    coordinates = coordinatesAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    distance = doubleAdapter.fromJson(reader)
                    // 0xffffffdf clears bit 5 (value 32); if distance were the only key read,
                    // mask0 would end as -33 and every other parameter would take its default.
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    ehrLocationID = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    email = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    externalID = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    externalOrganizationID = anyAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    facilityFee = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    fax = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    id = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    name = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    networks = listOfAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    nextAvailable = listOfNextAvailableAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    officeHours = anyAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                17 -> {
                    phone = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffdffff.toInt()
                }
                18 -> {
                    primaryMarketableLocationID = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffbffff.toInt()
                }
                19 -> {
                    rank = longAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }
                20 -> {
                    sourceSystem = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffefffff.toInt()
                }
                21 -> {
                    sourceSystemType = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffdfffff.toInt()
                }
                22 -> {
                    state = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffbfffff.toInt()
                }
                23 -> {
                    street1 = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xff7fffff.toInt()
                }
                24 -> {
                    street2 = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfeffffff.toInt()
                }
                25 -> {
                    suite = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfdffffff.toInt()
                }
                26 -> {
                    timezone = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfbffffff.toInt()
                }
                27 -> {
                    type = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xf7ffffff.toInt()
                }
                28 -> {
                    zip = stringAdapter.fromJson(reader)
                    // The 29 properties use bits 0 to 28 of the single Int mask.
                    mask0 = mask0 and 0xefffffff.toInt()
                }
                -1 -> {
                    // Unknown name, skip
                    reader.skipName()
                    // skipValue consumes the whole value, nested arrays or objects included, so
                    // the loop resumes at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        localConstructor = this.constructorRef
        if (localConstructor == null) {
            // The signature is the 29 property types in declaration order, then the int mask and
            // the marker class; if it does not match LocationDto's parameters, the lookup throws
            // NoSuchMethodException.
            localConstructor = LocationDto::class.java
                .getDeclaredConstructor(
                    List::class.java,
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    LocationCoordinates::class.java,
                    Double::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Any::class.java,
                    Boolean::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    List::class.java,
                    Any::class.java,
                    String::class.java,
                    String::class.java,
                    Long::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
            // Stored only after a successful lookup, so a failed lookup is tried again on the next
            // call.
            this.constructorRef = localConstructor
        }
        // Arguments follow the lookup order; set bits in mask0 select the declared default, and
        // null fills the marker parameter. An exception thrown by LocationDto's constructor
        // arrives wrapped by reflection.
        return localConstructor!!.newInstance(associatedMarketableLocationIDS, city, commercialEntityName,
            contacts, coordinates, distance, ehrLocationID, email, externalID,
            externalOrganizationID, facilityFee, fax, id, name, networks, nextAvailable,
            officeHours, phone, primaryMarketableLocationID, rank, sourceSystem,
            sourceSystemType, state, street1, street2, suite, timezone, type, zip, mask0,
            null)
    }
}
