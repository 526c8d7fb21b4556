/*
 * Holds one location record read by Moshi from JSON and exposes it as LocationInfo through
 * computed properties drawn from the nested address and contacts. Every constructor field is
 * nullable with a null default, so a key missing from the JSON leaves its field null rather than
 * failing.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KyruusLocation(
    @Json(name = "_distance")
    val distance: Double? = null,
    val accessibility: List<LocationTypeElement>? = null,
    val address: LocationAddress? = null,
    val aliases: List<Any>? = null,
    val brand: Any? = null,
    val contacts: List<URLElement>? = null,
    val custom: Custom? = null,
    val customer: String? = null,
    @Json(name = "external_ids")
    val externalIds: List<Any>? = null,
    @Json(name = "hours_of_operation")
    val hoursOfOperation: HoursOfOperation? = null,
    val id: String? = null,
    @Json(name = "insurance_accepted")
    val insuranceAccepted: List<InsuranceAccepted>? = null,
    @Json(name = "location_description")
    val locationDescription: String? = null,
    @Json(name = "location_type")
    val locationType: LocationTypeElement? = null,
    val media: List<Media>? = null,
    val metadata: SourceClass? = null,
    override val name: String? = null,
    val region: Any? = null,
    val services: List<Any>? = null,
    val specialties: List<LocationSpecialty>? = null,
    @Json(name = "third_party_categories")
    val thirdPartyCategories: List<Any>? = null,
    val urls: List<URLElement>? = null,
    @Json(name = "accepting_new_patients")
    val acceptingNewPatients: Boolean? = null,
    @Json(name = "exterior_signage_name")
    val exteriorSignageName: Any? = null,
    @Json(name = "is_permanently_closed")
    val isPermanentlyClosed: Boolean? = null,
    @Json(name = "publish_local_listing")
    val publishLocalListing: Boolean? = null
): LocationInfo {

    override val summary: String?
        get() = "$street $formattedAddress"

    // Uses the value of the first contact whose contactType is ContactType.Phone; yields null when
    // contacts is null or holds no phone entry.
    override val phoneNumber: String?
        get() = this.contacts?.find { it.contactType == ContactType.Phone }?.value

    // This and the city and street getters yield null whenever address is null.
    override val postalCode: String?
        get() = address?.zip

    override val city: String?
        get() = address?.city

    // Missing parts become empty strings while the separators stay, so city "Austin", state "TX"
    // and a null zip give "Austin, TX ".
    override val formattedAddress: String
        get() = "${address?.city.orEmpty()}, ${address?.state.orEmpty()} ${address?.zip.orEmpty()}"

    override val street: String?
        get() = address?.street1
}
