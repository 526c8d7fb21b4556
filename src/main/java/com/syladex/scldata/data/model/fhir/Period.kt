/*
 * Holds a nullable start and a required end string, maps them to JSON keys start and end, and lets
 * Android pass them through a Parcel.
 */
package com.syladex.scldata.data.model.fhir

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Period(
  @Json(name = "start") val start: String?,
  @Json(name = "end") val end: String
) : Parcelable {

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(start)
    dest.writeString(end)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<Period> = PeriodCreator()
  }

  class PeriodCreator : Parcelable.Creator<Period> {
    /**
     * Fields are read in the order writeToParcel writes them; a parcel holding null for end throws
     * here.
     */
    override fun createFromParcel(source: Parcel) = Period(source.readString(), source.readString()!!)
    override fun newArray(size: Int): Array<Period?> = arrayOfNulls(size)
  }
}
