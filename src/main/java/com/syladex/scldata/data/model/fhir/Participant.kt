/*
 * Describes a participant with typed status fields, an optional photo and period, and a name. It
 * can be read from JSON and passed between Android components as a Parcelable. Enums travel
 * through a parcel by their constant names and nested values through their own writeToParcel and
 * CREATOR, so writeToParcel and createFromParcel must handle the fields in exactly the same order.
 */
package com.syladex.scldata.data.model.fhir

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import fhir.model.enums.participant.ParticipantActor
import fhir.model.enums.participant.ParticipantRequired
import fhir.model.enums.participant.ParticipantStatus
import fhir.model.enums.participant.ParticipantType

@JsonClass(generateAdapter = true)
data class Participant
(
    @Json(name="type") val type: ParticipantType?,

    @Json(name="actor")  val actor: ParticipantActor,

    @Json(name="required")val required: ParticipantRequired,

    @Json(name="status") val status: ParticipantStatus,

    @Json(name="photo")  val photo : Attachment?,

    @Json(name="name")val name: ParticipantName,

    @Json(name="period") val period : Period?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    // The write order is type, actor, required, status, photo, name, period. Inserting or moving a
    // field without the same change in createFromParcel misreads every later value.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (type != null) {
                    parcel.writeInt(1)
            parcel.writeString(type.name)
        }else{
            parcel.writeInt(0)
        }
        // Required enums are written without a flag. On reading, valueOf throws if the stored name
        // no longer matches a constant.
        parcel.writeString(actor.name)
        parcel.writeString(required.name)
        parcel.writeString(status.name)
        if (photo != null) {
            parcel.writeInt(1 )
            photo.writeToParcel(parcel,0)
        }else{
            parcel.writeInt(0)
        }
        name.writeToParcel(parcel,0)
        if (period != null) {
            parcel.writeInt(1)
            period.writeToParcel(parcel,0)
        }else{
            parcel.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<Participant> {
        /**
         * The arguments are evaluated left to right, so the order of parcel reads follows the
         * constructor's parameter order.
         */
        override fun createFromParcel(parcel: Parcel): Participant {
            // A leading int flag of 0 marks an absent optional value
            return Participant(
                if (parcel.readInt() != 0) ParticipantType.valueOf(parcel.readString()!!) else null,
                ParticipantActor.valueOf(parcel.readString()!!),
                ParticipantRequired.valueOf(parcel.readString()!!),
                ParticipantStatus.valueOf(parcel.readString()!!),
                if (parcel.readInt() != 0) Attachment.CREATOR.createFromParcel(parcel) else null,
                ParticipantName.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() != 0) Period.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<Participant?> {
            return arrayOfNulls(size)
        }
    }

}
