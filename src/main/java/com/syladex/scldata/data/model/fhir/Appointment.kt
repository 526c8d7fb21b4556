/*
 * Holds one appointment record that Moshi reads from and writes to JSON, and that Android can pass
 * between components as a Parcel. writeToParcel lays the fields out in a fixed order, and
 * AppointmentCreator reads them back in that same order, so the two must change together. Nullable
 * non-string values are preceded by an int flag. The participant list is written as a count
 * followed by each element's own parcel form.
 */
package com.syladex.scldata.data.model.fhir

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import shared.fhir.model.types.ReferenceType

/**
 * Moshi codegen pairs this class with AppointmentJsonAdapter; participant is the only non-nullable
 * property, so the JSON must supply it.
 */
@JsonClass(generateAdapter = true)
data class Appointment(
    @Json(name = "identifier") val identifier: String?,
    @Json(name = "status") val status: String?,
    @Json(name = "serviceCategory") val serviceCategory: String?,
    @Json(name = "serviceType") val serviceType: String?,
    @Json(name = "specialty") val specialty: String?,
    @Json(name = "appointmentType") val appointmentType: String?,
    @Json(name = "reasonCode") val reasonCode: String?,
    @Json(name = "reasonReference") val reasonReference: ReferenceType?,
    @Json(name = "start") val start: String?,
    @Json(name = "end") val end: String?,
    @Json(name = "minutesDuration") val minutesDuration: Int?,
    @Json(name = "participant") val participant: List<Participant>,
    @Json(name = "comment") val comment: String?
) : Parcelable {
    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.identifier)
        dest.writeString(this.status)
        dest.writeString(this.serviceCategory)
        dest.writeString(this.serviceType)
        dest.writeString(this.specialty)
        dest.writeString(this.appointmentType)
        dest.writeString(this.reasonCode)
        // Nullable values are preceded by a presence flag
        this.reasonReference?.let { referenceType ->
            dest.writeInt(1)
            dest.writeString(referenceType.name)
        } ?: dest.writeInt(0)
        dest.writeString(this.start)
        dest.writeString(this.end)
        // For example, 30 minutes writes 1 then 30, while null writes just 0.
        this.minutesDuration?.let { duration ->
            dest.writeInt(1)
            dest.writeInt(duration)
        } ?: dest.writeInt(0)
        // The count tells the reader how many Participant entries follow; an empty list writes 0
        // and nothing else.
        dest.writeInt(this.participant.size)
        for (p in this.participant) {
            p.writeToParcel(dest, 0)
        }
        dest.writeString(this.comment)
    }

    /**
     * Each read below mirrors one write in writeToParcel, in the same order; reading a field out
     * of turn shifts every later value.
     */
    class AppointmentCreator : Parcelable.Creator<Appointment> {
        override fun createFromParcel(parcel: Parcel): Appointment {
            val identifier = parcel.readString()
            val status = parcel.readString()
            val serviceCategory = parcel.readString()
            val serviceType = parcel.readString()
            val specialty = parcel.readString()
            val appointmentType = parcel.readString()
            val reasonCode = parcel.readString()
            // Any nonzero flag means a name string follows, which is read and passed to valueOf.
            val reasonReference =
                if (parcel.readInt() == 0) null else ReferenceType.valueOf(parcel.readString()!!)
            val start = parcel.readString()
            val end = parcel.readString()
            val minutesDuration =
                if (parcel.readInt() == 0) null else parcel.readInt()
            val participantSize = parcel.readInt()
            // The list is sized up front from the count and filled by one Participant.CREATOR call
            // per entry.
            val participant =
                ArrayList<Participant>(participantSize)
                    .apply {
                        repeat(
                            participantSize
                        ) {
                            add(
                                Participant.CREATOR.createFromParcel(
                                    parcel
                                )
                            )
                        }
                    }
            val comment = parcel.readString()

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
                participant,
                comment
            )
        }

        /**
         * Parcelable.Creator requires this for typed arrays; every slot starts null.
         */
        override fun newArray(size: Int): Array<Appointment?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Appointment> =
            AppointmentCreator()
    }
}
