/*
 * Converts LocalDate to and from JSON strings for Moshi. Reading tries ISO parsing, then a
 * month/day/year slash pattern, then a year-month-day pattern. If all three fail, it logs the
 * error and returns the current date.
 */
package com.syladex.scldata.data.repository

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import timber.log.Timber

class LocalDateAdapter {

    @FromJson
    fun fromJson(localDate: String): LocalDate {
        return try {
            LocalDate.parse(localDate)
        } catch (e: Exception) {
            try {
                LocalDate.parse(localDate, DateTimeFormatter.ofPattern("MM/dd/yyyy"))
            } catch (e: Exception) {
                try {
                    LocalDate.parse(localDate, DateTimeFormatter.ofPattern("yyyy-MM-dd"))
                } catch (e: Exception) {
                    Timber.e(e, "date format incomprehensible")
                    // Bad input never throws here, but it quietly becomes today's date.
                    LocalDate.now()
                }
            }
        }
    }

    @ToJson
    fun toJson(localDate: LocalDate): String {
        // Writes ISO year-month-day, which the first parse in fromJson reads back.
        return localDate.toString()
    }

}
