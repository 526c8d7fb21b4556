/*
 * Maps JSON objects to Participant values and back for Moshi. Each property has a delegate adapter
 * resolved once in the constructor. fromJson matches keys by their position in options and checks
 * for the four required properties only after the whole object is read. toJson writes all seven
 * properties in a fixed order through the same delegates.
 */
package com.syladex.scldata.data.model.fhir

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import fhir.model.enums.participant.ParticipantActor
import fhir.model.enums.participant.ParticipantRequired
import fhir.model.enums.participant.ParticipantStatus
import fhir.model.enums.participant.ParticipantType

class ParticipantJsonAdapter(moshi: Moshi) : JsonAdapter<Participant>() {
    /**
     * selectName returns a key's position in this list, and the when branches in fromJson rely on
     * those positions (type is 0, period is 6).
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "actor",
            "required", "status", "photo", "name", "period")
    /**
     * No qualifier annotations are passed; the third argument is the property name Moshi uses in
     * its messages about this field.
     */
    private val typeAdapter: JsonAdapter<ParticipantType> = moshi.adapter(ParticipantType::class.java, emptySet(), "type")
    private val actorAdapter: JsonAdapter<ParticipantActor> = moshi.adapter(ParticipantActor::class.java, emptySet(), "actor")
    private val requiredAdapter: JsonAdapter<ParticipantRequired> = moshi.adapter(ParticipantRequired::class.java, emptySet(), "required")
    private val statusAdapter: JsonAdapter<ParticipantStatus> = moshi.adapter(ParticipantStatus::class.java, emptySet(), "status")
    private val photoAdapter: JsonAdapter<Attachment> = moshi.adapter(Attachment::class.java, emptySet(), "photo")
    private val nameAdapter: JsonAdapter<ParticipantName> = moshi.adapter(ParticipantName::class.java, emptySet(), "name")
    private val periodAdapter: JsonAdapter<Period> = moshi.adapter(Period::class.java, emptySet(), "period")

    override fun fromJson(reader: JsonReader): Participant {
        reader.beginObject()
        var type: ParticipantType? = null
        var actor: ParticipantActor? = null
        var required: ParticipantRequired? = null
        var status: ParticipantStatus? = null
        var photo: Attachment? = null
        var name: ParticipantName? = null
        var period: Period? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = typeAdapter.fromJson(reader)
                // An explicit JSON null fails here at once for actor, required, status and name,
                // while type, photo and period simply keep null.
                1 -> actor = actorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actor", "actor", reader)
                2 -> required = requiredAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "required", "required", reader)
                3 -> status = statusAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "status", "status", reader)
                4 -> photo = photoAdapter.fromJson(reader)
                5 -> name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                6 -> period = periodAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key yields -1, and both its name and its value must be consumed,
                    // or the next hasNext and selectName would land on the unread value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are reported only after endObject, so with no actor key a missingProperty
        // for actor is thrown first. A repeated key keeps its last value.
        return Participant(
                type = type,
                actor = actor ?: throw Util.missingProperty("actor", "actor", reader),
                required = required ?: throw Util.missingProperty("required", "required", reader),
                status = status ?: throw Util.missingProperty("status", "status", reader),
                photo = photo,
                name = name ?: throw Util.missingProperty("name", "name", reader),
                period = period
        )
    }

    override fun toJson(writer: JsonWriter, value: Participant?) {
        // A null Participant is refused here; callers that need null must wrap the adapter with
        // nullSafe.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.name("actor")
        actorAdapter.toJson(writer, value.actor)
        writer.name("required")
        requiredAdapter.toJson(writer, value.required)
        writer.name("status")
        statusAdapter.toJson(writer, value.status)
        writer.name("photo")
        photoAdapter.toJson(writer, value.photo)
        writer.name("name")
        nameAdapter.toJson(writer, value.name)
        writer.name("period")
        periodAdapter.toJson(writer, value.period)
        writer.endObject()
    }

    /**
     * Capacity 33 is the exact length of the result: 21 for the prefix with its parenthesis, 11
     * for Participant and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("Participant").append(')')
    }
}
