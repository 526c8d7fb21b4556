/*
 * Checks that LocalDateAdapter reads ISO text and month/day/year text, falls back to today's date
 * for text it cannot parse, and writes ISO text.
 */
package com.syladex.scldata.data.repository

import org.junit.Assert.assertEquals
import org.junit.Test
import java.time.LocalDate

class LocalDateAdapterTest {

    private val adapter = LocalDateAdapter()

    @Test
    fun readsIsoAndUsDatesAndFallsBackToToday() {
        assertEquals(LocalDate.of(2027, 3, 7), adapter.fromJson("2027-03-07"))
        assertEquals(LocalDate.of(2027, 3, 7), adapter.fromJson("03/07/2027"))
        assertEquals(LocalDate.now(), adapter.fromJson("next Tuesday"))
        assertEquals("2027-03-07", adapter.toJson(LocalDate.of(2027, 3, 7)))
    }
}
