/*
 * Wraps a single optional url so it can be parsed by Moshi and passed as a Parcel; the parcel
 * holds just that one string, which AttachmentCreator reads back.
 */
package com.syladex.scldata.data.model.fhir

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Attachment(
    val url: String?
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.url)
    }

    /**
     * Reads the url back with the one readString that matches writeToParcel.
     */
    class AttachmentCreator : Parcelable.Creator<Attachment> {
        override fun createFromParcel(parcel: Parcel): Attachment =
            Attachment(
                parcel.readString()
            )

        override fun newArray(size: Int): Array<Attachment?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Attachment> =
            AttachmentCreator()
    }
}
