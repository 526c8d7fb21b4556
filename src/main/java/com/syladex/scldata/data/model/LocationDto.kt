/*
 * Holds one location record decoded from JSON by Moshi, with every field nullable and defaulting
 * to null so that missing keys still decode. It serves LocationInfo by overriding its name, phone,
 * city and street fields and deriving two address strings from them.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocationDto(
    @Json(name = "associated_marketable_location_ids")
    val associatedMarketableLocationIDS: List<String>? = null,
    override val city: String? = null,
    @Json(name = "commercial_entity_name")
    val commercialEntityName: String? = null,
    val contacts: List<Any>? = null,
    val coordinates: LocationCoordinates? = null,
    val distance: Double? = null,
    @Json(name = "ehr_location_id")
    val ehrLocationID: String? = null,
    val email: String? = null,
    @Json(name = "external_id")
    val externalID: String? = null,
    @Json(name = "external_organization_id")
    val externalOrganizationID: Any? = null,
    @Json(name = "facility_fee")
    val facilityFee: Boolean? = null,
    val fax: String? = null,
    val id: String? = null,
    override val name: String? = null,
    val networks: List<Any>? = null,
    @Json(name = "next_available")
    val nextAvailable: List<NextAvailable>? = null,
    @Json(name = "office_hours")
    val officeHours: Any? = null,
    override val phone: String? = null,
    @Json(name = "primary_marketable_location_id")
    val primaryMarketableLocationID: String? = null,
    val rank: Long? = null,
    @Json(name = "source_system")
    val sourceSystem: String? = null,
    @Json(name = "source_system_type")
    val sourceSystemType: String? = null,
    val state: String? = null,
    override val street1: String? = null,
    override val street2: String? = null,
    override val suite: String? = null,
    val timezone: String? = null,
    val type: String? = null,
    val zip: String? = null,
) : LocationInfo {

    // Leaves out street2 and suite; street1 "1 Main" with city "Austin", state "TX", zip "78701"
    // gives "1 Main Austin, TX 78701".
    override val fullAddress: String
        get() = "$street1 $cityStateZip"

    // Rebuilt on each read; a null part prints as the text "null", as in "null, TX 78701".
    override val cityStateZip: String
        get() = "$city, $state $zip"
}
