package com.syladex.scldata.data.model

/**
 * A place shown in a location row. Each implementer overrides one side of each default pair.
 */
interface LocationInfo {
    val name: String?
    val summary: String? get() = fullAddress
    /**
     * phone/phoneNumber, street/street1 and formattedAddress/cityStateZip read each other, so an
     * implementer overriding neither side of a pair recurses into a StackOverflowError.
     */
    val phoneNumber: String? get() = phone
    val phone: String? get() = phoneNumber
    val postalCode: String? get() = null
    val city: String? get() = null
    val street: String? get() = street1
    val street1: String? get() = street
    val street2: String? get() = null
    val suite: String? get() = null
    val formattedAddress: String get() = cityStateZip
    val cityStateZip: String get() = formattedAddress
    val fullAddress: String get() = "${street1.orEmpty()} $cityStateZip"
    val address1: String? get() = street1
    val address2: String? get() = street2
}
