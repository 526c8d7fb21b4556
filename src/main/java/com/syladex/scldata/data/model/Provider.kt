/*
 * Moshi uses this model to decode a provider record from the provider-search service. Its
 * snake_case JSON keys map to camelCase properties through @Json. Every field is nullable and
 * defaults to null, so a response that leaves out any key still decodes. The computed getters and
 * format helpers read the nested lists and review data and turn them into display strings and
 * counts. When the data is missing, they fall back to "", 0, false or null, so callers never need
 * their own null checks.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.LocalDate

/**
 * generateAdapter makes Moshi codegen build the adapter at compile time instead of by reflection.
 * Fields typed Any? keep whatever Moshi parses for that key, such as a map, a list, a string or a
 * number.
 */
@JsonClass(generateAdapter = true)
data class Provider(
    @Json(name = "about_the_provider")
    val aboutTheProvider: String? = null,
    @Json(name = "accepting_new_patients")
    val acceptingNewPatients: Boolean? = null,
    @Json(name = "access_program_status")
    val accessProgramStatus: String? = null,
    @Json(name = "age_groups_seen")
    val ageGroupsSeen: List<AgeGroupSeen>? = null,
    @Json(name = "appointment_ehr_purposes")
    val appointmentEhrPurposes: List<AppointmentEhrPurpose>? = null,
    @Json(name = "appointment_reasons")
    val appointmentReasons: Any? = null,
    @Json(name = "_availability_summary")
    val availabilitySummary: AvailabilitySummary? = null,
    @Json(name = "availability_density_best")
    val availabilityDensityBest: Long? = null,
    @Json(name = "availability_last_updated")
    val availabilityLastUpdated: Any? = null,
    @Json(name = "board_certifications")
    val boardCertifications: List<BoardCertification>? = null,
    @Json(name = "book_online_url")
    val bookOnlineUrl: String? = null,
    @Json(name = "broadwayhealth_aco")
    val broadwayhealthAco: String? = null,
    @Json(name = "broadwayhealth_aco_badge")
    val broadwayhealthAcoBadge: Boolean? = null,
    @Json(name = "case_types_seen")
    val caseTypesSeen: List<Any>? = null,
    @Json(name = "clinical_contact")
    val clinicalContact: String? = null,
    val contacts: List<ProviderContact>? = null,
    @Json(name = "current_status")
    val currentStatus: String? = null,
    @Json(name = "customer_code")
    val customerCode: String? = null,
    val degrees: List<Degree>? = null,
    @Json(name = "direct_book_capable")
    val directBookCapable: Boolean? = null,
    @Json(name = "direct_book_pmac")
    val directBookPmac: String? = null,
    @Json(name = "direct_book_pmc")
    val directBookPmc: String? = null,
    @Json(name = "external_id")
    val externalId: String? = null,
    @Json(name = "external_systems")
    val externalSystems: List<ExternalSystem>? = null,
    val gender: String? = null,
    @Json(name = "hospital_affiliations")
    val hospitalAffiliations: List<String>? = null,
    val id: Long? = null,
    @Json(name = "image_url")
    val imageUrl: String? = null,
    @Json(name = "insurance_accepted")
    val insuranceAccepted: List<InsuranceAccepted>? = null,
    @Json(name = "is_live")
    val live: Boolean? = null,
    @Json(name = "is_primary_care")
    val isPrimaryCare: Boolean? = null,
    @Json(name = "is_specialty_care")
    val isSpecialtyCare: Boolean? = null,
    @Json(name = "ksched_appointment_request_email")
    val kschedAppointmentRequestEmail: List<KschedAppointmentRequestEmail>? = null,
    val languages: List<Language>? = null,
    val locations: List<LocationDto>? = null,
    @Json(name = "medical_school")
    val medicalSchool: List<Any>? = null,
    val metadata: ProviderMetadata? = null,
    @Json(name = "multi_resource_scheduling")
    val multiResourceScheduling: Any? = null,
    val name: ProviderByIDName? = null,
    @Json(name = "network_affiliations")
    val networkAffiliations: List<NetworkAffiliation>? = null,
    val networks: List<NetworkElement>? = null,
    val notes: String? = null,
    val npi: String? = null,
    @Json(name = "practice_groups")
    val practiceGroups: List<PracticeGroup>? = null,
    @Json(name = "preferred_name")
    val preferredName: String? = null,
    @Json(name = "professional_statement")
    val professionalStatement: String? = null,
    @Json(name = "provider_type")
    val providerType: String? = null,
    @Json(name = "provider_videos")
    val providerVideos: List<ProviderVideo>? = null,
    @Json(name = "request_appointment_url")
    val requestAppointmentUrl: String? = null,
    val reviews: Reviews? = null,
    @Json(name = "sched_interval_duration_days")
    val schedIntervalDurationDays: Long? = null,
    @Json(name = "sched_interval_start_days")
    val schedIntervalStartDays: Long? = null,
    @Json(name = "scope_of_practice")
    val scopeOfPractice: ScopeOfPractice? = null,
    @Json(name = "show_in_pmac")
    val showInPmac: String? = null,
    @Json(name = "sort_preferences")
    val sortPreferences: Any? = null,
    val specialties: List<Specialty>? = null,
    @Json(name = "status_transitions")
    val statusTransitions: List<StatusTransition>? = null,
    val telehealth: String? = null,
    @Json(name = "telehealth_badge")
    val telehealthBadge: Boolean? = null,
    val training: List<Training>? = null,
    @Json(name = "video_url")
    val videoUrl: String? = null,
    @Json(name = "virtual_care_url")
    val virtualCareUrl: String? = null,
    @Json(name = "web_phone_number")
    val webPhoneNumber: String? = null,
    @Json(name = "years_in_practice")
    val yearsInPractice: Long? = null,
    val totalProviders: Long? = null
) {
    /** The provider-search service's id of this provider (its id). */
    val kyruusId: Long? get() = id

    // A null list counts as 0 locations, the same as an empty one.
    val locationCount: Int get() = locations?.count() ?: 0

    // This is null both when locations is absent and when it is an empty list.
    val firstLocation: LocationDto? get() = locations?.firstOrNull()

    /** "N reviews" for the review tab's label; null while the provider has no reviews. */
    val reviewsLabel: String? get() = reviews?.reviews?.size?.takeIf { it > 0 }?.let { "$it reviews" }

    // This is null whenever the availability summary is missing, and otherwise it is the summary's
    // own nextAvailableDate.
    val availabilityDate: LocalDate? get() {
        return availabilitySummary?.nextAvailableDate
    }

    // This is 0 when reviews or aggregateRatings is null, and hasRatedReviews tests this same
    // ratingCount value.
    val reviewCount: Int get() = reviews?.aggregateRatings?.ratingCount ?: 0

    // This falls back to 0 in the same way, but it reads aggregateRatings.reviewCount rather than
    // ratingCount.
    val ratingScore: Int get() = reviews?.aggregateRatings?.reviewCount ?: 0

    // Passing true puts one language per line, and false gives a comma list. A null language name
    // becomes an empty entry, so English, null, Spanish gives "English, , Spanish". A null list
    // gives "".
    fun formatLanguages(crSeparator: Boolean): String {
        val separator = if (crSeparator) "\n" else ", "
        return languages?.joinToString(separator) { it.language ?: "" } ?: ""
    }

    // This follows the same separator and null rules as formatLanguages, applied to each
    // affiliation's name.
    fun formatNetworkAffiliations(crSeparator: Boolean): String {
        val separator = if (crSeparator) "\n" else ", "
        return networkAffiliations?.joinToString(separator) { it.name ?: "" } ?: ""
    }

    // This follows the same separator and null rules as formatLanguages, using each specialty's
    // specialty text.
    fun formatSpecialties(crSeparator: Boolean): String {
        val separator = if (crSeparator) "\n" else ", "
        return specialties?.joinToString(separator) { it.specialty ?: "" } ?: ""
    }

    // This follows the same separator and null rules as formatLanguages, using each age group's
    // name.
    fun formatAgeGroupsSeen(crSeparator: Boolean): String {
        val separator = if (crSeparator) "\n" else ", "
        return ageGroupsSeen?.joinToString(separator) { it.name ?: "" } ?: ""
    }

    // Each certification's summary is separated from the next by a blank line. Both a null list
    // and an empty list give "".
    fun formatBoardCertifications(): String {
        return boardCertifications?.joinToString("\n\n") { boardCert ->
            boardCert.summary
        } ?: ""
    }

    // Each training entry supplies its own text through formatSummary, and the entries are
    // separated by blank lines.
    fun formatTraining(): String {
        return training?.joinToString("\n\n") { trn ->
            trn.formatSummary()
        } ?: ""
    }

    // Unlike the other formatters, this returns null rather than "" for a missing or empty list,
    // so callers can hide the section. Entries are sorted by name and bulleted, so Cigna, Aetna
    // becomes "• Aetna\n• Cigna". A null name sorts first and shows as a bare bullet.
    fun formatInsuranceAccepted(): String? {
        return insuranceAccepted?.takeIf {
            it.isNotEmpty()
        }?.sortedBy {
            it.name
        }?.joinToString(separator = "\n• ", prefix = "• ") { ia ->
            ia.name ?: ""
        }
    }

    // This is true when at least one of the two lists has an entry. A null list counts the same as
    // an empty one.
    fun hasTrainingOrBoardCertifications(): Boolean {
        return !training.isNullOrEmpty() || !boardCertifications.isNullOrEmpty()
    }

    // A provider can have review entries yet still return false here, because only the aggregate
    // ratingCount is checked.
    fun hasRatedReviews(): Boolean {
        return (reviews?.aggregateRatings?.ratingCount ?: 0) > 0
    }

    // This is true if any EHR purpose has an entry whose visitMethod is "video", matched without
    // regard to case, so "Video" also counts. A purpose whose ehrData is null never matches, and a
    // null purpose list gives false.
    fun hasVideoEhrPurpose(): Boolean {
        return appointmentEhrPurposes?.any { ehrPurp ->
            ehrPurp.ehrData?.any { ehrData ->
                ehrData.visitMethod.equals("video", true)
            } == true
        } ?: false
    }
}
