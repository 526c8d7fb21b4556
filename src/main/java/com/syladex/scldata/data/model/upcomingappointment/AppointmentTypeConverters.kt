package com.syladex.scldata.data.model.upcomingappointment

import com.tickaroo.tikxml.TypeConverter
import java.time.LocalDate
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Locale

/**
 * TikXml converters for the appointment service's Date, Time and check-in status texts. Dates and
 * times are written in ISO form and read in ISO form or the US one (3/7/2027, 9:30 AM).
 */
class LocalDateConverter : TypeConverter<LocalDate> {
    /**
     * Tries ISO (2027-03-07) first; any other text goes to the US pattern, where 3/7/2027 reads as
     * 7 March. Text neither pattern takes throws DateTimeParseException.
     */
    override fun read(value: String): LocalDate = try {
        LocalDate.parse(value.trim())
    } catch (e: DateTimeParseException) {
        LocalDate.parse(value.trim(), DateTimeFormatter.ofPattern("M/d/yyyy", Locale.US))
    }

    /**
     * Always written as ISO, so a written value reads back through the first parse.
     */
    override fun write(value: LocalDate): String = value.toString()
}

class LocalTimeConverter : TypeConverter<LocalTime> {
    override fun read(value: String): LocalTime = try {
        LocalTime.parse(value.trim())
    } catch (e: DateTimeParseException) {
        // Upper-cased because the US AM/PM marker is matched as "AM"/"PM", so "9:30 am" is
        // accepted.
        LocalTime.parse(value.trim().uppercase(Locale.US), DateTimeFormatter.ofPattern("h:mm a", Locale.US))
    }

    override fun write(value: LocalTime): String = value.toString()
}

class CheckInStatusConverter : TypeConverter<CheckInStatus> {
    /**
     * Text matching no status throws NoSuchElementException.
     */
    override fun read(value: String): CheckInStatus = CheckInStatus.values().first { it.number == value.trim() }

    override fun write(value: CheckInStatus): String = value.number
}
