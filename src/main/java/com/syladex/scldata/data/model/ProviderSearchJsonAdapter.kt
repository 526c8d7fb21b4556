/*
 * Converts ProviderSearch to and from JSON with Moshi. Each key in the options table maps by
 * position to a when branch in fromJson, which decodes the value with a nested adapter into a
 * local variable. The data class is built after endObject, and unknown keys are skipped. toJson
 * writes all ten keys in table order, and the adapters are built once in the constructor and
 * reused on every call.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * ProviderSearch Json Adapter
 */
class ProviderSearchJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProviderSearch>() {
  /**
   * Index in this list is what selectName returns, so reordering or inserting a key means
   * renumbering the when branches; for example, putting warnings first would send a warnings value
   * into alerts.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("alerts",
      "availability_format",
      "facets",
      "geocoded_location",
      "interpretation",
      "providers",
      "suggestion_details",
      "suggestions",
      "total_providers",
      "warnings")

  /**
   * Untyped adapter shared by alerts and interpretation; Moshi's Object adapter yields maps,
   * lists, strings, doubles, booleans or null.
   */
  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter<Any?>(Any::class.java, emptySet(), "alerts")

  /**
   * javaObjectType requests boxed java.lang.Long so null can be held; it is shared by
   * availabilityFormat and totalProviders.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(), "availabilityFormat")

  /**
   * newParameterizedType builds the List<Facet> type, so Moshi composes a collection adapter
   * around the Facet adapter.
   */
  private val nullableListOfNullableFacetAdapter: JsonAdapter<List<Facet>?> = moshi.adapter<List<Facet>?>(Types.newParameterizedType(List::class.java, Facet::class.java), emptySet(), "facets")

  private val nullableGeocodedLocationAdapter: JsonAdapter<GeocodedLocation?> = moshi.adapter<GeocodedLocation?>(GeocodedLocation::class.java, emptySet(), "geocodedLocation")

  private val nullableListOfNullableProviderAdapter: JsonAdapter<List<Provider>?> = moshi.adapter<List<Provider>?>(Types.newParameterizedType(List::class.java, Provider::class.java), emptySet(), "providers")

  private val nullableListOfNullableSuggestionDetailAdapter: JsonAdapter<List<SuggestionDetail>?> = moshi.adapter<List<SuggestionDetail>?>(Types.newParameterizedType(List::class.java, SuggestionDetail::class.java), emptySet(), "suggestionDetails")

  private val nullableSuggestionsAdapter: JsonAdapter<Suggestions?> = moshi.adapter<Suggestions?>(Suggestions::class.java, emptySet(), "suggestions")

  private val nullableListOfNullableAnyAdapter: JsonAdapter<List<Any>?> = moshi.adapter<List<Any>?>(Types.newParameterizedType(List::class.java, Any::class.java), emptySet(), "warnings")

  override fun fromJson(reader: JsonReader): ProviderSearch {
    var alerts: Any? = null
    var availabilityFormat: Long? = null
    var facets: List<Facet>? = null
    var geocodedLocation: GeocodedLocation? = null
    var interpretation: Any? = null
    var providers: List<Provider>? = null
    var suggestionDetails: List<SuggestionDetail>? = null
    var suggestions: Suggestions? = null
    var totalProviders: Long? = null
    var warnings: List<Any>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 with the name left unconsumed when
      // the key is not listed.
      when (reader.selectName(options)) {
        0 -> alerts = nullableAnyAdapter.fromJson(reader)
        1 -> availabilityFormat = nullableLongAdapter.fromJson(reader)
        2 -> facets = nullableListOfNullableFacetAdapter.fromJson(reader)
        3 -> geocodedLocation = nullableGeocodedLocationAdapter.fromJson(reader)
        4 -> interpretation = nullableAnyAdapter.fromJson(reader)
        5 -> providers = nullableListOfNullableProviderAdapter.fromJson(reader)
        6 -> suggestionDetails = nullableListOfNullableSuggestionDetailAdapter.fromJson(reader)
        7 -> suggestions = nullableSuggestionsAdapter.fromJson(reader)
        8 -> totalProviders = nullableLongAdapter.fromJson(reader)
        9 -> warnings = nullableListOfNullableAnyAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be skipped too, or the next selectName would find a value where a name
          // is expected.
          reader.skipValue()
        }
      }
    }
    // Absent keys leave their variables null, matching the data class defaults, and duplicate keys
    // keep the last value read.
    reader.endObject()
    return ProviderSearch(
        alerts = alerts,
        availabilityFormat = availabilityFormat,
        facets = facets,
        geocodedLocation = geocodedLocation,
        interpretation = interpretation,
        providers = providers,
        suggestionDetails = suggestionDetails,
        suggestions = suggestions,
        totalProviders = totalProviders,
        warnings = warnings
    )
  }

  override fun toJson(writer: JsonWriter, value: ProviderSearch?) {
    if (value == null) {
      // Direct calls with null fail here; the nullSafe() wrapper writes JSON null instead.
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is named even when its value is null, so whether such entries are emitted depends
    // on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("alerts")
    nullableAnyAdapter.toJson(writer, value.alerts)
    writer.name("availability_format")
    nullableLongAdapter.toJson(writer, value.availabilityFormat)
    writer.name("facets")
    nullableListOfNullableFacetAdapter.toJson(writer, value.facets)
    writer.name("geocoded_location")
    nullableGeocodedLocationAdapter.toJson(writer, value.geocodedLocation)
    writer.name("interpretation")
    nullableAnyAdapter.toJson(writer, value.interpretation)
    writer.name("providers")
    nullableListOfNullableProviderAdapter.toJson(writer, value.providers)
    writer.name("suggestion_details")
    nullableListOfNullableSuggestionDetailAdapter.toJson(writer, value.suggestionDetails)
    writer.name("suggestions")
    nullableSuggestionsAdapter.toJson(writer, value.suggestions)
    writer.name("total_providers")
    nullableLongAdapter.toJson(writer, value.totalProviders)
    writer.name("warnings")
    nullableListOfNullableAnyAdapter.toJson(writer, value.warnings)
    writer.endObject()
  }

  /**
   * 36 is the exact length of the result: 21 prefix characters, 14 for ProviderSearch and the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(36) {
    append("GeneratedJsonAdapter(").append("ProviderSearch").append(')')
  }
}
