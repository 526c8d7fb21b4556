/*
 * Converts Appointment to and from JSON objects for Moshi. fromJson matches the object's names
 * against a fixed option list and hands each value to a delegate adapter for its type. It builds
 * the Appointment only after the whole object has been consumed. toJson writes all thirteen
 * properties in the same order as the option list. The delegate adapters are obtained from the
 * Moshi instance once, at construction, and are reused on every call.
 */
package com.syladex.scldata.data.model.fhir

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import shared.fhir.model.types.ReferenceType

/**
 * Moshi JSON adapter for [Appointment].
 */
class AppointmentJsonAdapter(moshi: Moshi) : JsonAdapter<Appointment>() {
  /**
   * The position of each name is the index that selectName returns, and the when branches in
   * fromJson match on it; adding or reordering names means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "identifier", "status", "serviceCategory", "serviceType", "specialty",
      "appointmentType", "reasonCode", "reasonReference", "start", "end", "minutesDuration",
      "participant", "comment")

  /**
   * This one string adapter serves all ten String properties.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "identifier")

  private val referenceTypeAdapter: JsonAdapter<ReferenceType?> =
      moshi.adapter(ReferenceType::class.java, emptySet(), "reasonReference")

  /**
   * javaObjectType gives the boxed Integer, so the adapter can yield null for minutesDuration.
   */
  private val minutesDurationAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "minutesDuration")

  /**
   * Types.newParameterizedType builds the List<Participant> type, so Moshi supplies an adapter
   * that also handles the element type.
   */
  private val participantAdapter: JsonAdapter<List<Participant>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Participant::class.java),
          emptySet(), "participant")

  override fun toString(): String = "GeneratedJsonAdapter(Appointment)"

  /**
   * Every property starts as null, so a name missing from the JSON leaves it null; participant is
   * the exception and is checked after the loop.
   */
  override fun fromJson(reader: JsonReader): Appointment {

    var identifier: String? = null
    var status: String? = null
    var serviceCategory: String? = null
    var serviceType: String? = null
    var specialty: String? = null
    var appointmentType: String? = null
    var reasonCode: String? = null
    var reasonReference: ReferenceType? = null
    var start: String? = null
    var end: String? = null
    var minutesDuration: Int? = null
    var participants: List<Participant>? = null
    var comment: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the option index for a known name or -1 for any other; a repeated name
      // overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> identifier = stringAdapter.fromJson(reader)
        1 -> status = stringAdapter.fromJson(reader)
        2 -> serviceCategory = stringAdapter.fromJson(reader)
        3 -> serviceType = stringAdapter.fromJson(reader)
        4 -> specialty = stringAdapter.fromJson(reader)
        5 -> appointmentType = stringAdapter.fromJson(reader)
        6 -> reasonCode = stringAdapter.fromJson(reader)
        7 -> reasonReference = referenceTypeAdapter.fromJson(reader)
        8 -> start = stringAdapter.fromJson(reader)
        9 -> end = stringAdapter.fromJson(reader)
        10 -> minutesDuration = minutesDurationAdapter.fromJson(reader)
        // An explicit JSON null for participant fails here with unexpectedNull, separately from
        // the missing-name case handled after the loop.
        11 -> participants = participantAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("participant", "participant", reader)
        12 -> comment = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name: skip it and its value
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // endObject runs before construction, so the reader has already moved past the object when a
    // missing participant then throws.
    reader.endObject()
    return Appointment(
        identifier,
        status,
        serviceCategory,
        serviceType,
        specialty,
        appointmentType,
        reasonCode,
        reasonReference,
        start,
        end,
        minutesDuration,
        participants ?: throw Util.missingProperty("participant", "participant", reader),
        comment)
  }

  /**
   * Names are written in options order, so the output property order stays fixed whatever order
   * the input used.
   */
  override fun toJson(writer: JsonWriter, value: Appointment?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("identifier")
    stringAdapter.toJson(writer, value.identifier)
    writer.name("status")
    stringAdapter.toJson(writer, value.status)
    writer.name("serviceCategory")
    stringAdapter.toJson(writer, value.serviceCategory)
    writer.name("serviceType")
    stringAdapter.toJson(writer, value.serviceType)
    writer.name("specialty")
    stringAdapter.toJson(writer, value.specialty)
    writer.name("appointmentType")
    stringAdapter.toJson(writer, value.appointmentType)
    writer.name("reasonCode")
    stringAdapter.toJson(writer, value.reasonCode)
    writer.name("reasonReference")
    referenceTypeAdapter.toJson(writer, value.reasonReference)
    writer.name("start")
    stringAdapter.toJson(writer, value.start)
    writer.name("end")
    stringAdapter.toJson(writer, value.end)
    writer.name("minutesDuration")
    minutesDurationAdapter.toJson(writer, value.minutesDuration)
    writer.name("participant")
    participantAdapter.toJson(writer, value.participant)
    writer.name("comment")
    stringAdapter.toJson(writer, value.comment)
    writer.endObject()
  }
}
