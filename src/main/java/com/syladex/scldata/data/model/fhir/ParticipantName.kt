/*
 * Holds a participant's name string, which Moshi parses from JSON and Android passes between
 * components as a Parcelable.
 */
package com.syladex.scldata.data.model.fhir

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ParticipantName(
        val name: String
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // createFromParcel reads exactly this one string back, so the two must stay in the same
        // order.
        parcel.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParticipantName> = ParticipantNameCreator()
    }

    class ParticipantNameCreator : Parcelable.Creator<ParticipantName> {
        override fun createFromParcel(source: Parcel): ParticipantName {
            // The !! throws if the parcel held null.
            return ParticipantName(source.readString()!!)
        }

        override fun newArray(size: Int): Array<out ParticipantName?> {
            return arrayOfNulls(size)
        }

    }
}
