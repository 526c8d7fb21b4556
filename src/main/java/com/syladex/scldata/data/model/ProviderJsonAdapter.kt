/*
 * Converts Provider objects to and from JSON objects with Moshi, with a delegate adapter for each
 * property type looked up once when the class is built. On reading, each JSON key is matched
 * against a fixed name table by position, its value goes through the matching delegate, and a bit
 * is cleared in one of three int masks to record that the key was seen. The Provider is then built
 * through a cached reflective constructor that takes every property plus those masks and fills in
 * Provider's own defaults for keys that never appeared. On writing, every property goes out under
 * the same key strings, in the same order as the name table. The name table positions, the `when`
 * branch numbers, the mask bits and the constructor's parameter order must all line up.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * The Moshi instance is used only by the property initializers below, so every delegate lookup
 * happens when this adapter is constructed. A type Moshi cannot adapt makes `moshi.adapter` throw
 * here rather than in the middle of a parse.
 */
internal class ProviderJsonAdapter(moshi: Moshi) : JsonAdapter<Provider>() {
    /**
     * `selectName` returns the position of the matched key in this table, or -1 for no match, and
     * `fromJson` branches on that number. For example, "id" is at position 26 and "totalProviders"
     * at 64. Inserting a key anywhere but the end shifts every later position, so the `when`
     * branches, the mask bits and the constructor arguments would all have to move with it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("about_the_provider", "accepting_new_patients",
            "access_program_status", "age_groups_seen", "appointment_ehr_purposes",
            "appointment_reasons", "_availability_summary", "availability_density_best",
            "availability_last_updated", "board_certifications", "book_online_url",
            "broadwayhealth_aco", "broadwayhealth_aco_badge", "case_types_seen", "clinical_contact",
            "contacts", "current_status", "customer_code", "degrees", "direct_book_capable",
            "direct_book_pmac", "direct_book_pmc", "external_id", "external_systems", "gender",
            "hospital_affiliations", "id", "image_url", "insurance_accepted", "is_live",
            "is_primary_care", "is_specialty_care", "ksched_appointment_request_email", "languages",
            "locations", "medical_school", "metadata", "multi_resource_scheduling", "name",
            "network_affiliations", "networks", "notes", "npi", "practice_groups",
            "preferred_name", "professional_statement", "provider_type", "provider_videos",
            "request_appointment_url", "reviews", "sched_interval_duration_days",
            "sched_interval_start_days", "scope_of_practice", "show_in_pmac", "sort_preferences",
            "specialties", "status_transitions", "telehealth", "telehealth_badge", "training",
            "video_url", "virtual_care_url", "web_phone_number", "years_in_practice",
            "totalProviders")

    /**
     * One String adapter serves every string-valued key, from about_the_provider through
     * web_phone_number. The third argument only names the field Moshi reports for this lookup and
     * does not tie the adapter to that one property.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "aboutTheProvider")

    /**
     * `javaObjectType` asks for the boxed java.lang.Boolean, which matches the nullable `Boolean?`
     * properties. The same adapter is shared by all Boolean keys, including is_live and the
     * telehealth badge.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "acceptingNewPatients")

    /**
     * Each typed list adapter turns a JSON array into a List of that element type through Moshi's
     * adapter for the element class.
     */
    private val nullableListOfAgeGroupSeenAdapter: JsonAdapter<List<AgeGroupSeen>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, AgeGroupSeen::class.java),
            emptySet(), "ageGroupsSeen")

    private val nullableListOfAppointmentEhrPurposeAdapter:
            JsonAdapter<List<AppointmentEhrPurpose>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, AppointmentEhrPurpose::class.java),
            emptySet(), "appointmentEhrPurposes")

    /**
     * Shared by appointment_reasons, availability_last_updated, multi_resource_scheduling and
     * sort_preferences. Moshi's Object adapter returns plain maps, lists, strings, booleans, null,
     * or Double for numbers, so these values carry no further typing.
     */
    private val anyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java,
            emptySet(), "appointmentReasons")

    private val availabilitySummaryAdapter: JsonAdapter<AvailabilitySummary?> =
            moshi.adapter(AvailabilitySummary::class.java,
            emptySet(), "availabilitySummary")

    /**
     * Shared by id, availability_density_best, both sched_interval values, years_in_practice and
     * totalProviders. The boxed Long type keeps them nullable.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "availabilityDensityBest")

    private val nullableListOfBoardCertificationAdapter: JsonAdapter<List<BoardCertification>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, BoardCertification::class.java),
            emptySet(), "boardCertifications")

    /**
     * Also used for medical_school, so both of those lists hold untyped elements as produced by
     * Moshi's Object adapter.
     */
    private val nullableListOfAnyAdapter: JsonAdapter<List<Any>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Any::class.java),
            emptySet(), "caseTypesSeen")

    private val nullableListOfProviderContactAdapter: JsonAdapter<List<ProviderContact>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ProviderContact::class.java),
            emptySet(), "contacts")

    private val nullableListOfDegreeAdapter: JsonAdapter<List<Degree>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Degree::class.java),
            emptySet(), "degrees")

    private val nullableListOfExternalSystemAdapter: JsonAdapter<List<ExternalSystem>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ExternalSystem::class.java),
            emptySet(), "externalSystems")

    /**
     * Used only for hospital_affiliations, whose elements are read as plain strings.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "hospitalAffiliations")

    private val nullableListOfInsuranceAcceptedAdapter: JsonAdapter<List<InsuranceAccepted>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, InsuranceAccepted::class.java),
            emptySet(), "insuranceAccepted")

    private val nullableListOfKschedAppointmentRequestEmailAdapter:
            JsonAdapter<List<KschedAppointmentRequestEmail>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, KschedAppointmentRequestEmail::class.java),
            emptySet(), "kschedAppointmentRequestEmail")

    private val nullableListOfLanguageAdapter: JsonAdapter<List<Language>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Language::class.java),
            emptySet(), "languages")

    private val nullableListOfLocationDtoAdapter: JsonAdapter<List<LocationDto>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, LocationDto::class.java),
            emptySet(), "locations")

    /**
     * Unlike the list adapters, this and the other single-object adapters read one nested JSON
     * object per key.
     */
    private val providerMetadataAdapter: JsonAdapter<ProviderMetadata?> =
            moshi.adapter(ProviderMetadata::class.java,
            emptySet(), "metadata")

    private val providerByIDNameAdapter: JsonAdapter<ProviderByIDName?> =
            moshi.adapter(ProviderByIDName::class.java,
            emptySet(), "name")

    private val nullableListOfNetworkAffiliationAdapter: JsonAdapter<List<NetworkAffiliation>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, NetworkAffiliation::class.java),
            emptySet(), "networkAffiliations")

    private val nullableListOfNetworkElementAdapter: JsonAdapter<List<NetworkElement>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, NetworkElement::class.java),
            emptySet(), "networks")

    private val nullableListOfPracticeGroupAdapter: JsonAdapter<List<PracticeGroup>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, PracticeGroup::class.java),
            emptySet(), "practiceGroups")

    private val nullableListOfProviderVideoAdapter: JsonAdapter<List<ProviderVideo>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ProviderVideo::class.java),
            emptySet(), "providerVideos")

    private val reviewsAdapter: JsonAdapter<Reviews?> = moshi.adapter(Reviews::class.java,
            emptySet(), "reviews")

    private val scopeOfPracticeAdapter: JsonAdapter<ScopeOfPractice?> =
            moshi.adapter(ScopeOfPractice::class.java,
            emptySet(), "scopeOfPractice")

    private val nullableListOfSpecialtyAdapter: JsonAdapter<List<Specialty>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Specialty::class.java),
            emptySet(), "specialties")

    private val nullableListOfStatusTransitionAdapter: JsonAdapter<List<StatusTransition>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, StatusTransition::class.java),
            emptySet(), "statusTransitions")

    private val nullableListOfTrainingAdapter: JsonAdapter<List<Training>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Training::class.java),
            emptySet(), "training")

    @Volatile
    private var constructorRef: Constructor<Provider>? = null

    /**
     * Reads one JSON object. Each known key's value is kept in a local variable and its mask bit
     * is cleared; unknown keys are skipped. After the closing brace, every local is passed with
     * the masks to Provider's defaults constructor. No key is required, and an empty object `{}`
     * yields a Provider built entirely from defaults.
     */
    override fun fromJson(reader: JsonReader): Provider {
        // A cleared bit marks a field read from JSON; the defaults constructor uses the rest
        var mask0 = -1
        // Three masks cover the 65 keys, 32 bits each. Key k uses bit (k mod 32) of mask k/32, so
        // keys 0–31 go to `mask0`, 32–63 to `mask1` and 64 to `mask2`. Starting at -1 means every
        // bit is set, so every parameter is defaulted.
        var mask1 = -1
        var mask2 = -1
        // Fails unless the next token starts an object. A JSON null in place of a Provider is
        // therefore not accepted here.
        reader.beginObject()
        // These starting nulls reach Provider only when the matching mask bit has been cleared.
        // Otherwise the constructor ignores the argument and uses the default.
        var aboutTheProvider: String? = null
        var acceptingNewPatients: Boolean? = null
        var accessProgramStatus: String? = null
        var ageGroupsSeen: List<AgeGroupSeen>? = null
        var appointmentEhrPurposes: List<AppointmentEhrPurpose>? = null
        var appointmentReasons: Any? = null
        var availabilitySummary: AvailabilitySummary? = null
        var availabilityDensityBest: Long? = null
        var availabilityLastUpdated: Any? = null
        var boardCertifications: List<BoardCertification>? = null
        var bookOnlineUrl: String? = null
        var broadwayhealthAco: String? = null
        var broadwayhealthAcoBadge: Boolean? = null
        var caseTypesSeen: List<Any>? = null
        var clinicalContact: String? = null
        var contacts: List<ProviderContact>? = null
        var currentStatus: String? = null
        var customerCode: String? = null
        var degrees: List<Degree>? = null
        var directBookCapable: Boolean? = null
        var directBookPmac: String? = null
        var directBookPmc: String? = null
        var externalId: String? = null
        var externalSystems: List<ExternalSystem>? = null
        var gender: String? = null
        var hospitalAffiliations: List<String>? = null
        var id: Long? = null
        var imageUrl: String? = null
        var insuranceAccepted: List<InsuranceAccepted>? = null
        var live: Boolean? = null
        var isPrimaryCare: Boolean? = null
        var isSpecialtyCare: Boolean? = null
        var kschedAppointmentRequestEmail: List<KschedAppointmentRequestEmail>? = null
        var languages: List<Language>? = null
        var locations: List<LocationDto>? = null
        var medicalSchool: List<Any>? = null
        var metadata: ProviderMetadata? = null
        var multiResourceScheduling: Any? = null
        var name: ProviderByIDName? = null
        var networkAffiliations: List<NetworkAffiliation>? = null
        var networks: List<NetworkElement>? = null
        var notes: String? = null
        var npi: String? = null
        var practiceGroups: List<PracticeGroup>? = null
        var preferredName: String? = null
        var professionalStatement: String? = null
        var providerType: String? = null
        var providerVideos: List<ProviderVideo>? = null
        var requestAppointmentUrl: String? = null
        var reviews: Reviews? = null
        var schedIntervalDurationDays: Long? = null
        var schedIntervalStartDays: Long? = null
        var scopeOfPractice: ScopeOfPractice? = null
        var showInPmac: String? = null
        var sortPreferences: Any? = null
        var specialties: List<Specialty>? = null
        var statusTransitions: List<StatusTransition>? = null
        var telehealth: String? = null
        var telehealthBadge: Boolean? = null
        var training: List<Training>? = null
        var videoUrl: String? = null
        var virtualCareUrl: String? = null
        var webPhoneNumber: String? = null
        var yearsInPractice: Long? = null
        var totalProviders: Long? = null
        // A duplicate key runs its branch again: the later value overwrites the earlier one, and
        // clearing the same bit twice changes nothing.
        while (reader.hasNext()) {
            // Branch numbers are the positions in `options`, not anything in the JSON, so JSON key
            // order does not matter.
            when (reader.selectName(options)) {
                0 -> {
                    aboutTheProvider = stringAdapter.fromJson(reader)
                    // Position 0 clears bit 0: -1 and 0xfffffffe gives 0xfffffffe. If the delegate
                    // returns null for a JSON null, the bit is still cleared, so an explicit null
                    // replaces the default instead of falling back to it.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    acceptingNewPatients = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    accessProgramStatus = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    ageGroupsSeen = nullableListOfAgeGroupSeenAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    appointmentEhrPurposes = nullableListOfAppointmentEhrPurposeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    appointmentReasons = anyAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    availabilitySummary = availabilitySummaryAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    availabilityDensityBest = longAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    // Shares `anyAdapter` with appointment_reasons, so whatever JSON value appears
                    // here is kept in its untyped form.
                    availabilityLastUpdated = anyAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    boardCertifications = nullableListOfBoardCertificationAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    bookOnlineUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    broadwayhealthAco = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    broadwayhealthAcoBadge = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    caseTypesSeen = nullableListOfAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    clinicalContact = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    contacts = nullableListOfProviderContactAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    currentStatus = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                17 -> {
                    customerCode = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffdffff.toInt()
                }
                18 -> {
                    degrees = nullableListOfDegreeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffbffff.toInt()
                }
                19 -> {
                    directBookCapable = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }
                20 -> {
                    directBookPmac = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffefffff.toInt()
                }
                21 -> {
                    directBookPmc = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffdfffff.toInt()
                }
                22 -> {
                    externalId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffbfffff.toInt()
                }
                23 -> {
                    externalSystems = nullableListOfExternalSystemAdapter.fromJson(reader)
                    mask0 = mask0 and 0xff7fffff.toInt()
                }
                24 -> {
                    gender = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfeffffff.toInt()
                }
                25 -> {
                    hospitalAffiliations = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfdffffff.toInt()
                }
                26 -> {
                    // Example: `{"id": 7}` sets `id` to 7 and clears bit 26, leaving `mask0` as
                    // 0xfbffffff. That is the only cleared bit across all three masks, so every
                    // other property takes its default.
                    id = longAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfbffffff.toInt()
                }
                27 -> {
                    imageUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xf7ffffff.toInt()
                }
                28 -> {
                    insuranceAccepted = nullableListOfInsuranceAcceptedAdapter.fromJson(reader)
                    mask0 = mask0 and 0xefffffff.toInt()
                }
                29 -> {
                    // The JSON key "is_live" is stored in the local named `live`, matching the
                    // Provider property `live` that `toJson` reads.
                    live = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xdfffffff.toInt()
                }
                30 -> {
                    isPrimaryCare = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xbfffffff.toInt()
                }
                31 -> {
                    isSpecialtyCare = booleanAdapter.fromJson(reader)
                    // 0x7fffffff fits in an Int, so it needs no `.toInt()`. The other literals
                    // exceed Int.MAX_VALUE and are Long literals that must be narrowed. Clearing
                    // bit 31 turns a full mask negative number into a positive one.
                    mask0 = mask0 and 0x7fffffff
                }
                32 -> {
                    kschedAppointmentRequestEmail =
                            nullableListOfKschedAppointmentRequestEmailAdapter.fromJson(reader)
                    // Position 32 is the first key in the second mask, so it clears bit 0 of
                    // `mask1` rather than a bit of `mask0`.
                    mask1 = mask1 and 0xfffffffe.toInt()
                }
                33 -> {
                    languages = nullableListOfLanguageAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffffd.toInt()
                }
                34 -> {
                    locations = nullableListOfLocationDtoAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffffb.toInt()
                }
                35 -> {
                    // Reuses the list-of-Any adapter, so the elements stay as Moshi's untyped
                    // maps, strings or numbers.
                    medicalSchool = nullableListOfAnyAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffff7.toInt()
                }
                36 -> {
                    metadata = providerMetadataAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffffef.toInt()
                }
                37 -> {
                    multiResourceScheduling = anyAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffffdf.toInt()
                }
                38 -> {
                    name = providerByIDNameAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffffbf.toInt()
                }
                39 -> {
                    networkAffiliations = nullableListOfNetworkAffiliationAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffff7f.toInt()
                }
                40 -> {
                    networks = nullableListOfNetworkElementAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffeff.toInt()
                }
                41 -> {
                    notes = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffdff.toInt()
                }
                42 -> {
                    // Example: npi is position 42, which is bit 10 of `mask1` (42 − 32), cleared
                    // by 0xfffffbff.
                    npi = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffbff.toInt()
                }
                43 -> {
                    practiceGroups = nullableListOfPracticeGroupAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffff7ff.toInt()
                }
                44 -> {
                    preferredName = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffefff.toInt()
                }
                45 -> {
                    professionalStatement = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffdfff.toInt()
                }
                46 -> {
                    providerType = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffbfff.toInt()
                }
                47 -> {
                    providerVideos = nullableListOfProviderVideoAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffff7fff.toInt()
                }
                48 -> {
                    requestAppointmentUrl = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffeffff.toInt()
                }
                49 -> {
                    reviews = reviewsAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffdffff.toInt()
                }
                50 -> {
                    schedIntervalDurationDays = longAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffbffff.toInt()
                }
                51 -> {
                    schedIntervalStartDays = longAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfff7ffff.toInt()
                }
                52 -> {
                    scopeOfPractice = scopeOfPracticeAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffefffff.toInt()
                }
                53 -> {
                    showInPmac = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffdfffff.toInt()
                }
                54 -> {
                    sortPreferences = anyAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffbfffff.toInt()
                }
                55 -> {
                    specialties = nullableListOfSpecialtyAdapter.fromJson(reader)
                    mask1 = mask1 and 0xff7fffff.toInt()
                }
                56 -> {
                    statusTransitions = nullableListOfStatusTransitionAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfeffffff.toInt()
                }
                57 -> {
                    telehealth = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfdffffff.toInt()
                }
                58 -> {
                    telehealthBadge = booleanAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfbffffff.toInt()
                }
                59 -> {
                    training = nullableListOfTrainingAdapter.fromJson(reader)
                    mask1 = mask1 and 0xf7ffffff.toInt()
                }
                60 -> {
                    videoUrl = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xefffffff.toInt()
                }
                61 -> {
                    virtualCareUrl = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xdfffffff.toInt()
                }
                62 -> {
                    webPhoneNumber = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xbfffffff.toInt()
                }
                63 -> {
                    yearsInPractice = longAdapter.fromJson(reader)
                    // Bit 31 of `mask1` belongs to position 63, the last key the second mask can
                    // hold.
                    mask1 = mask1 and 0x7fffffff
                }
                64 -> {
                    totalProviders = longAdapter.fromJson(reader)
                    // Only bit 0 of `mask2` is ever cleared. Its other 31 bits stay set and have
                    // no parameters behind them.
                    mask2 = mask2 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // A -1 from `selectName` leaves the unmatched name unread, so both the name
                    // and its whole value, including any nested object or array, must be consumed
                    // before the loop asks for the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so that an enclosing reader continues after this object. It
        // must come after the loop and before the constructor call.
        reader.endObject()
        // The parameter types must match Provider's primary constructor one for one and in order.
        // They are followed by one primitive Int per 32 parameters and the marker type, which
        // together identify the defaults constructor. Nullable Kotlin Boolean and Long parameters
        // appear as their boxed Java classes. Any mismatch makes the first parse fail with
        // NoSuchMethodException.
        val localConstructor: Constructor<Provider> = this.constructorRef
                ?: Provider::class.java.getDeclaredConstructor(
                        String::class.java,
                        Boolean::class.javaObjectType,
                        String::class.java,
                        List::class.java,
                        List::class.java,
                        Any::class.java,
                        AvailabilitySummary::class.java,
                        Long::class.javaObjectType,
                        Any::class.java,
                        List::class.java,
                        String::class.java,
                        String::class.java,
                        Boolean::class.javaObjectType,
                        List::class.java,
                        String::class.java,
                        List::class.java,
                        String::class.java,
                        String::class.java,
                        List::class.java,
                        Boolean::class.javaObjectType,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        List::class.java,
                        String::class.java,
                        List::class.java,
                        Long::class.javaObjectType,
                        String::class.java,
                        List::class.java,
                        Boolean::class.javaObjectType,
                        Boolean::class.javaObjectType,
                        Boolean::class.javaObjectType,
                        List::class.java,
                        List::class.java,
                        List::class.java,
                        List::class.java,
                        ProviderMetadata::class.java,
                        Any::class.java,
                        ProviderByIDName::class.java,
                        List::class.java,
                        List::class.java,
                        String::class.java,
                        String::class.java,
                        List::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        List::class.java,
                        String::class.java,
                        Reviews::class.java,
                        Long::class.javaObjectType,
                        Long::class.javaObjectType,
                        ScopeOfPractice::class.java,
                        String::class.java,
                        Any::class.java,
                        List::class.java,
                        List::class.java,
                        String::class.java,
                        Boolean::class.javaObjectType,
                        List::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Long::class.javaObjectType,
                        Long::class.javaObjectType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
        // Arguments follow the same order as the parameter types above. They end with the three
        // masks and null for the marker slot. A set mask bit makes the constructor ignore the
        // argument in that slot and use the property's default. An exception thrown inside
        // Provider's constructor comes back wrapped in InvocationTargetException.
        return localConstructor.newInstance(
                aboutTheProvider,
                acceptingNewPatients,
                accessProgramStatus,
                ageGroupsSeen,
                appointmentEhrPurposes,
                appointmentReasons,
                availabilitySummary,
                availabilityDensityBest,
                availabilityLastUpdated,
                boardCertifications,
                bookOnlineUrl,
                broadwayhealthAco,
                broadwayhealthAcoBadge,
                caseTypesSeen,
                clinicalContact,
                contacts,
                currentStatus,
                customerCode,
                degrees,
                directBookCapable,
                directBookPmac,
                directBookPmc,
                externalId,
                externalSystems,
                gender,
                hospitalAffiliations,
                id,
                imageUrl,
                insuranceAccepted,
                live,
                isPrimaryCare,
                isSpecialtyCare,
                kschedAppointmentRequestEmail,
                languages,
                locations,
                medicalSchool,
                metadata,
                multiResourceScheduling,
                name,
                networkAffiliations,
                networks,
                notes,
                npi,
                practiceGroups,
                preferredName,
                professionalStatement,
                providerType,
                providerVideos,
                requestAppointmentUrl,
                reviews,
                schedIntervalDurationDays,
                schedIntervalStartDays,
                scopeOfPractice,
                showInPmac,
                sortPreferences,
                specialties,
                statusTransitions,
                telehealth,
                telehealthBadge,
                training,
                videoUrl,
                virtualCareUrl,
                webPhoneNumber,
                yearsInPractice,
                totalProviders,
                mask0,
                mask1,
                mask2,
                null
        )
    }

    /**
     * Writes every property of `value_` under the same key strings `options` reads. A Provider
     * written here and read back goes through the same delegates in both directions.
     */
    override fun toJson(writer: JsonWriter, value_: Provider?) {
        // The check is there because this adapter does not accept a null Provider. Callers that
        // need null must use `nullSafe()`, as the message says.
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All keys are written on every call, in the same order as `options`, even when a property
        // still holds its default. Whether a null property is written as `null` or dropped with
        // its name depends on the writer's serializeNulls setting, not on this code.
        writer.beginObject()
        writer.name("about_the_provider")
        stringAdapter.toJson(writer, value_.aboutTheProvider)
        writer.name("accepting_new_patients")
        booleanAdapter.toJson(writer, value_.acceptingNewPatients)
        writer.name("access_program_status")
        stringAdapter.toJson(writer, value_.accessProgramStatus)
        writer.name("age_groups_seen")
        nullableListOfAgeGroupSeenAdapter.toJson(writer, value_.ageGroupsSeen)
        writer.name("appointment_ehr_purposes")
        nullableListOfAppointmentEhrPurposeAdapter.toJson(writer, value_.appointmentEhrPurposes)
        writer.name("appointment_reasons")
        anyAdapter.toJson(writer, value_.appointmentReasons)
        // The leading underscore is part of the key and must stay the same as its entry in
        // `options`, or written output would no longer read back into `availabilitySummary`.
        writer.name("_availability_summary")
        availabilitySummaryAdapter.toJson(writer, value_.availabilitySummary)
        writer.name("availability_density_best")
        longAdapter.toJson(writer, value_.availabilityDensityBest)
        writer.name("availability_last_updated")
        anyAdapter.toJson(writer, value_.availabilityLastUpdated)
        writer.name("board_certifications")
        nullableListOfBoardCertificationAdapter.toJson(writer, value_.boardCertifications)
        writer.name("book_online_url")
        stringAdapter.toJson(writer, value_.bookOnlineUrl)
        writer.name("broadwayhealth_aco")
        stringAdapter.toJson(writer, value_.broadwayhealthAco)
        writer.name("broadwayhealth_aco_badge")
        booleanAdapter.toJson(writer, value_.broadwayhealthAcoBadge)
        writer.name("case_types_seen")
        nullableListOfAnyAdapter.toJson(writer, value_.caseTypesSeen)
        writer.name("clinical_contact")
        stringAdapter.toJson(writer, value_.clinicalContact)
        writer.name("contacts")
        nullableListOfProviderContactAdapter.toJson(writer, value_.contacts)
        writer.name("current_status")
        stringAdapter.toJson(writer, value_.currentStatus)
        writer.name("customer_code")
        stringAdapter.toJson(writer, value_.customerCode)
        writer.name("degrees")
        nullableListOfDegreeAdapter.toJson(writer, value_.degrees)
        writer.name("direct_book_capable")
        booleanAdapter.toJson(writer, value_.directBookCapable)
        writer.name("direct_book_pmac")
        stringAdapter.toJson(writer, value_.directBookPmac)
        writer.name("direct_book_pmc")
        stringAdapter.toJson(writer, value_.directBookPmc)
        writer.name("external_id")
        stringAdapter.toJson(writer, value_.externalId)
        writer.name("external_systems")
        nullableListOfExternalSystemAdapter.toJson(writer, value_.externalSystems)
        writer.name("gender")
        stringAdapter.toJson(writer, value_.gender)
        writer.name("hospital_affiliations")
        nullableListOfStringAdapter.toJson(writer, value_.hospitalAffiliations)
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("image_url")
        stringAdapter.toJson(writer, value_.imageUrl)
        writer.name("insurance_accepted")
        nullableListOfInsuranceAcceptedAdapter.toJson(writer, value_.insuranceAccepted)
        // The property `live` goes back out under "is_live", the key it was read from.
        writer.name("is_live")
        booleanAdapter.toJson(writer, value_.live)
        writer.name("is_primary_care")
        booleanAdapter.toJson(writer, value_.isPrimaryCare)
        writer.name("is_specialty_care")
        booleanAdapter.toJson(writer, value_.isSpecialtyCare)
        writer.name("ksched_appointment_request_email")
        nullableListOfKschedAppointmentRequestEmailAdapter.toJson(writer,
                value_.kschedAppointmentRequestEmail)
        writer.name("languages")
        nullableListOfLanguageAdapter.toJson(writer, value_.languages)
        writer.name("locations")
        nullableListOfLocationDtoAdapter.toJson(writer, value_.locations)
        writer.name("medical_school")
        nullableListOfAnyAdapter.toJson(writer, value_.medicalSchool)
        writer.name("metadata")
        providerMetadataAdapter.toJson(writer, value_.metadata)
        writer.name("multi_resource_scheduling")
        anyAdapter.toJson(writer, value_.multiResourceScheduling)
        writer.name("name")
        providerByIDNameAdapter.toJson(writer, value_.name)
        writer.name("network_affiliations")
        nullableListOfNetworkAffiliationAdapter.toJson(writer, value_.networkAffiliations)
        writer.name("networks")
        nullableListOfNetworkElementAdapter.toJson(writer, value_.networks)
        writer.name("notes")
        stringAdapter.toJson(writer, value_.notes)
        writer.name("npi")
        stringAdapter.toJson(writer, value_.npi)
        writer.name("practice_groups")
        nullableListOfPracticeGroupAdapter.toJson(writer, value_.practiceGroups)
        writer.name("preferred_name")
        stringAdapter.toJson(writer, value_.preferredName)
        writer.name("professional_statement")
        stringAdapter.toJson(writer, value_.professionalStatement)
        writer.name("provider_type")
        stringAdapter.toJson(writer, value_.providerType)
        writer.name("provider_videos")
        nullableListOfProviderVideoAdapter.toJson(writer, value_.providerVideos)
        writer.name("request_appointment_url")
        stringAdapter.toJson(writer, value_.requestAppointmentUrl)
        writer.name("reviews")
        reviewsAdapter.toJson(writer, value_.reviews)
        writer.name("sched_interval_duration_days")
        longAdapter.toJson(writer, value_.schedIntervalDurationDays)
        writer.name("sched_interval_start_days")
        longAdapter.toJson(writer, value_.schedIntervalStartDays)
        writer.name("scope_of_practice")
        scopeOfPracticeAdapter.toJson(writer, value_.scopeOfPractice)
        writer.name("show_in_pmac")
        stringAdapter.toJson(writer, value_.showInPmac)
        writer.name("sort_preferences")
        anyAdapter.toJson(writer, value_.sortPreferences)
        writer.name("specialties")
        nullableListOfSpecialtyAdapter.toJson(writer, value_.specialties)
        writer.name("status_transitions")
        nullableListOfStatusTransitionAdapter.toJson(writer, value_.statusTransitions)
        writer.name("telehealth")
        stringAdapter.toJson(writer, value_.telehealth)
        writer.name("telehealth_badge")
        booleanAdapter.toJson(writer, value_.telehealthBadge)
        writer.name("training")
        nullableListOfTrainingAdapter.toJson(writer, value_.training)
        writer.name("video_url")
        stringAdapter.toJson(writer, value_.videoUrl)
        writer.name("virtual_care_url")
        stringAdapter.toJson(writer, value_.virtualCareUrl)
        writer.name("web_phone_number")
        stringAdapter.toJson(writer, value_.webPhoneNumber)
        writer.name("years_in_practice")
        longAdapter.toJson(writer, value_.yearsInPractice)
        // This key is camelCase, unlike the rest. Renaming it means changing both this line and
        // the last entry in `options`.
        writer.name("totalProviders")
        longAdapter.toJson(writer, value_.totalProviders)
        // Closes the object opened by `beginObject`. Every name written in between must be
        // followed by exactly one value for the writer to accept this call.
        writer.endObject()
    }

    /**
     * Produces "GeneratedJsonAdapter(Provider)", which is exactly 30 characters, so the initial
     * builder capacity of 30 is never exceeded.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(")
        append("Provider")
        append(')')
    }
}
