/*
 * Koin definitions for the network layer. Each definition is a single, so everything that asks for
 * one gets the same HTTP client, Moshi and TikXml instance. ServiceFactory is built from those
 * three.
 */
package com.syladex.scldata.data.injection

import com.squareup.moshi.Moshi
import com.syladex.scldata.data.model.upcomingappointment.CheckInStatus
import com.syladex.scldata.data.model.upcomingappointment.CheckInStatusConverter
import com.syladex.scldata.data.model.upcomingappointment.LocalDateConverter
import com.syladex.scldata.data.model.upcomingappointment.LocalTimeConverter
import com.syladex.scldata.data.network.ServiceFactory
import com.syladex.scldata.data.repository.LocalDateAdapter
import com.tickaroo.tikxml.TikXml
import java.time.LocalDate
import java.time.LocalTime
import okhttp3.OkHttpClient
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The network layer: one HTTP client, the JSON (Moshi) and XML (TikXml) parsers, and the factory
 * that makes Retrofit services for the chosen environment's base URLs.
 */
object ApiModule {
    fun module(): Module = module {
        single { OkHttpClient.Builder().build() }
        // LocalDateAdapter is registered so Moshi can read and write LocalDate fields.
        single<Moshi> { Moshi.Builder().add(LocalDateAdapter()).build() }
        single<TikXml> {
            // Unknown XML elements are skipped instead of failing the parse. The converters read
            // LocalDate, LocalTime and CheckInStatus values.
            TikXml.Builder()
                .exceptionOnUnreadXml(false)
                .addTypeConverter(LocalDate::class.java, LocalDateConverter())
                .addTypeConverter(LocalTime::class.java, LocalTimeConverter())
                .addTypeConverter(CheckInStatus::class.java, CheckInStatusConverter())
                .build()
        }
        // Koin resolves each get() by the type of the matching constructor parameter, here from
        // the client and parsers above.
        single { ServiceFactory(get(), get(), get()) }
    }
}
