/*
 * Converts KyruusLocation objects to and from JSON objects with Moshi. Reading walks the object
 * once. For each name, options gives an index, the matching value adapter decodes the value into a
 * local, and that index's bit is cleared in a mask. After the object closes, the mask and all 26
 * locals go to a reflected constructor that is looked up once and cached in constructorRef, so
 * properties missing from the JSON keep the constructor's defaults. Writing emits all 26 names in
 * the same fixed order, each through the adapter for its type.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

@Suppress(
    "unused", "UNUSED_PARAMETER", "UNCHECKED_CAST", "FunctionName", "REDUNDANT_PROJECTION",
    "LocalVariableName", "DEPRECATION", "RemoveRedundantQualifierName",
    "SpellCheckingInspection", "PropertyName", "PrivatePropertyName"
)
/**
 * Every value adapter is resolved from moshi once, in the property initializers below; fromJson
 * and toJson only reuse them.
 */
class KyruusLocationJsonAdapter(moshi: Moshi) : JsonAdapter<KyruusLocation>() {
    /**
     * The index order here is a contract. selectName returns these positions, the when branches
     * and mask bits use the same numbers, and the constructor takes its parameters in this order,
     * so reordering or inserting a name means changing all three. JSON names differ from property
     * names: "_distance" feeds distance and "external_ids" feeds externalIds.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "_distance",
        "accessibility",
        "address",
        "aliases",
        "brand",
        "contacts",
        "custom",
        "customer",
        "external_ids",
        "hours_of_operation",
        "id",
        "insurance_accepted",
        "location_description",
        "location_type",
        "media",
        "metadata",
        "name",
        "region",
        "services",
        "specialties",
        "third_party_categories",
        "urls",
        "accepting_new_patients",
        "exterior_signage_name",
        "is_permanently_closed",
        "publish_local_listing"
    )

    /**
     * The Double is boxed so a JSON null can be held. The third argument names a property only for
     * adapter-lookup error messages.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaObjectType, emptySet(), "distance")
    /**
     * Used only for accessibility, a list of LocationTypeElement.
     */
    private val locationTypeListAdapter: JsonAdapter<List<LocationTypeElement>> = moshi.adapter(Types.newParameterizedType(List::class.java, LocationTypeElement::class.java), emptySet(), "accessibility")
    private val addressAdapter: JsonAdapter<LocationAddress> = moshi.adapter(LocationAddress::class.java, emptySet(), "address")
    /**
     * One list adapter serves aliases, externalIds, services and thirdPartyCategories; its
     * "aliases" label names only the first of them.
     */
    private val objectListAdapter: JsonAdapter<List<Any>> = moshi.adapter(Types.newParameterizedType(List::class.java, Any::class.java), emptySet(), "aliases")
    /**
     * Shared by brand, region and exteriorSignageName, whose values are decoded without a declared
     * type.
     */
    private val anyAdapter: JsonAdapter<Any> = moshi.adapter(Any::class.javaObjectType, emptySet(), "brand")
    /**
     * Shared by contacts and urls, which are both lists of URLElement.
     */
    private val urlListAdapter: JsonAdapter<List<URLElement>> = moshi.adapter(Types.newParameterizedType(List::class.java, URLElement::class.java), emptySet(), "contacts")
    private val customAdapter: JsonAdapter<Custom> = moshi.adapter(Custom::class.java, emptySet(), "custom")
    /**
     * Shared by customer, id, locationDescription and name.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "customer")
    private val hoursOfOperationAdapter: JsonAdapter<HoursOfOperation> = moshi.adapter(HoursOfOperation::class.java, emptySet(), "hoursOfOperation")
    private val insuranceAcceptedListAdapter: JsonAdapter<List<InsuranceAccepted>> = moshi.adapter(Types.newParameterizedType(List::class.java, InsuranceAccepted::class.java), emptySet(), "insuranceAccepted")
    private val locationTypeAdapter: JsonAdapter<LocationTypeElement> = moshi.adapter(LocationTypeElement::class.java, emptySet(), "locationType")
    private val mediaListAdapter: JsonAdapter<List<Media>> = moshi.adapter(Types.newParameterizedType(List::class.java, Media::class.java), emptySet(), "media")
    private val sourceClassAdapter: JsonAdapter<SourceClass> = moshi.adapter(SourceClass::class.java, emptySet(), "metadata")
    private val specialtyListAdapter: JsonAdapter<List<LocationSpecialty>> = moshi.adapter(Types.newParameterizedType(List::class.java, LocationSpecialty::class.java), emptySet(), "specialties")
    /**
     * Shared by acceptingNewPatients, isPermanentlyClosed and publishLocalListing. The Boolean is
     * boxed so null can be represented.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "acceptingNewPatients")

    @Volatile
    private var constructorRef: Constructor<KyruusLocation>? = null

    /**
     * Capacity 36 is the exact length: 21 characters for the prefix, 14 for the type name and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("KyruusLocation").append(')')
    }

    /**
     * Reads one JSON object. If a name repeats, the last value wins, and clearing a bit that is
     * already cleared changes nothing. Any exception from the reader or a value adapter
     * propagates, so no partly built object is returned.
     */
    override fun fromJson(reader: JsonReader): KyruusLocation {
        // -1 has all 32 bits set, which means every parameter would take its default. Each read
        // below clears bit n for options index n. Example: JSON holding only id and name clears
        // bits 10 and 16, leaving 0xfffefbff. Bits 26 to 31 are never cleared.
        var _mask0 = -1
        var distance: Double? = null
        var accessibility: List<LocationTypeElement>? = null
        var address: LocationAddress? = null
        var aliases: List<Any>? = null
        var brand: Any? = null
        var contacts: List<URLElement>? = null
        var custom: com.syladex.scldata.data.model.Custom? = null
        var customer: String? = null
        var externalIds: List<Any>? = null
        var hoursOfOperation: HoursOfOperation? = null
        var id: String? = null
        var insuranceAccepted: List<InsuranceAccepted>? = null
        var locationDescription: String? = null
        var locationType: LocationTypeElement? = null
        var media: List<Media>? = null
        var metadata: SourceClass? = null
        var name: String? = null
        var region: Any? = null
        var services: List<Any>? = null
        var specialties: List<LocationSpecialty>? = null
        var thirdPartyCategories: List<Any>? = null
        var urls: List<URLElement>? = null
        var acceptingNewPatients: Boolean? = null
        var exteriorSignageName: Any? = null
        var isPermanentlyClosed: Boolean? = null
        var publishLocalListing: Boolean? = null
        reader.beginObject()
        @Suppress("LiftReturnOrAssignment")
        while (reader.hasNext()) {
            // selectName matches the next name against options and returns its index, or -1 for an
            // unknown name. An unknown name is skipped together with its value, so extra keys do
            // not fail the parse.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    distance = doubleAdapter.fromJson(reader)
                    // 0xfffffffe clears bit 0. A value that decodes to null still clears its bit,
                    // so that null, and not the default, reaches the constructor.
                    _mask0 = _mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    accessibility = locationTypeListAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    address = addressAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    aliases = objectListAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    brand = anyAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    contacts = urlListAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    custom = customAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    customer = stringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    // This is the same list adapter as aliases; only the local and bit 8
                    // (0xfffffeff) differ.
                    externalIds = objectListAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    hoursOfOperation = hoursOfOperationAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    // id uses the shared string adapter and bit 10, mask 0xfffffbff.
                    id = stringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    insuranceAccepted = insuranceAcceptedListAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    locationDescription = stringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    locationType = locationTypeAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    media = mediaListAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    metadata = sourceClassAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    name = stringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffeffff.toInt()
                }
                17 -> {
                    region = anyAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffdffff.toInt()
                }
                18 -> {
                    services = objectListAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffbffff.toInt()
                }
                19 -> {
                    specialties = specialtyListAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfff7ffff.toInt()
                }
                20 -> {
                    thirdPartyCategories = objectListAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xffefffff.toInt()
                }
                21 -> {
                    urls = urlListAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xffdfffff.toInt()
                }
                22 -> {
                    acceptingNewPatients = booleanAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xffbfffff.toInt()
                }
                23 -> {
                    exteriorSignageName = anyAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xff7fffff.toInt()
                }
                24 -> {
                    isPermanentlyClosed = booleanAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfeffffff.toInt()
                }
                25 -> {
                    publishLocalListing = booleanAdapter.fromJson(reader)
                    // Bit 25 (0xfdffffff) is the highest bit in use, so a single Int mask covers
                    // all 26 properties.
                    _mask0 = _mask0 and 0xfdffffff.toInt()
                }
            }
        }
        reader.endObject()
        // The lookup uses the 26 property types in options order, then an Int mask and the marker
        // type. That shape is Kotlin's defaults-aware constructor, which exists only when the
        // class declares default values; otherwise getDeclaredConstructor throws
        // NoSuchMethodException.
        val localConstructor: Constructor<KyruusLocation> = constructorRef
            ?: KyruusLocation::class.java.getDeclaredConstructor(
                Double::class.javaObjectType,
                List::class.java,
                LocationAddress::class.java,
                List::class.java,
                Any::class.javaObjectType,
                List::class.java,
                Custom::class.java,
                String::class.java,
                List::class.java,
                HoursOfOperation::class.java,
                String::class.java,
                List::class.java,
                String::class.java,
                LocationTypeElement::class.java,
                List::class.java,
                SourceClass::class.java,
                String::class.java,
                Any::class.javaObjectType,
                List::class.java,
                List::class.java,
                List::class.java,
                List::class.java,
                Boolean::class.javaObjectType,
                Any::class.javaObjectType,
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The locals are passed in parameter order, then the mask, then null for the marker.
        // Parameters whose bit is still set get the class's defaults instead of the null passed
        // for them. An exception thrown inside the constructor arrives wrapped in
        // InvocationTargetException.
        return localConstructor.newInstance(
            distance,
            accessibility,
            address,
            aliases,
            brand,
            contacts,
            custom,
            customer,
            externalIds,
            hoursOfOperation,
            id,
            insuranceAccepted,
            locationDescription,
            locationType,
            media,
            metadata,
            name,
            region,
            services,
            specialties,
            thirdPartyCategories,
            urls,
            acceptingNewPatients,
            exteriorSignageName,
            isPermanentlyClosed,
            publishLocalListing,
            _mask0,
            null
        )
    }

    /**
     * Writes all 26 names in options order, whatever the values are, so the output can be read
     * back through fromJson.
     */
    override fun toJson(writer: JsonWriter, value: KyruusLocation?) {
        if (value == null) {
            // Null is rejected before beginObject, so nothing is written for it.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The JSON name is "_distance" while the property is distance; this matches options index
        // 0.
        writer.name("_distance")
        doubleAdapter.toJson(writer, value.distance)
        writer.name("accessibility")
        locationTypeListAdapter.toJson(writer, value.accessibility)
        writer.name("address")
        addressAdapter.toJson(writer, value.address)
        writer.name("aliases")
        objectListAdapter.toJson(writer, value.aliases)
        writer.name("brand")
        anyAdapter.toJson(writer, value.brand)
        writer.name("contacts")
        urlListAdapter.toJson(writer, value.contacts)
        writer.name("custom")
        customAdapter.toJson(writer, value.custom)
        writer.name("customer")
        stringAdapter.toJson(writer, value.customer)
        // externalIds and the other three untyped lists share objectListAdapter.
        writer.name("external_ids")
        objectListAdapter.toJson(writer, value.externalIds)
        writer.name("hours_of_operation")
        hoursOfOperationAdapter.toJson(writer, value.hoursOfOperation)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("insurance_accepted")
        insuranceAcceptedListAdapter.toJson(writer, value.insuranceAccepted)
        writer.name("location_description")
        stringAdapter.toJson(writer, value.locationDescription)
        writer.name("location_type")
        locationTypeAdapter.toJson(writer, value.locationType)
        writer.name("media")
        mediaListAdapter.toJson(writer, value.media)
        writer.name("metadata")
        sourceClassAdapter.toJson(writer, value.metadata)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("region")
        anyAdapter.toJson(writer, value.region)
        writer.name("services")
        objectListAdapter.toJson(writer, value.services)
        writer.name("specialties")
        specialtyListAdapter.toJson(writer, value.specialties)
        writer.name("third_party_categories")
        objectListAdapter.toJson(writer, value.thirdPartyCategories)
        writer.name("urls")
        urlListAdapter.toJson(writer, value.urls)
        writer.name("accepting_new_patients")
        booleanAdapter.toJson(writer, value.acceptingNewPatients)
        writer.name("exterior_signage_name")
        anyAdapter.toJson(writer, value.exteriorSignageName)
        writer.name("is_permanently_closed")
        booleanAdapter.toJson(writer, value.isPermanentlyClosed)
        writer.name("publish_local_listing")
        booleanAdapter.toJson(writer, value.publishLocalListing)
        writer.endObject()
    }
}
