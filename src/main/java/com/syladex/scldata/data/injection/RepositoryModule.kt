/*
 * Koin singles for the repositories, so every caller shares one instance of each. Each get() is
 * resolved by the type of the matching constructor parameter from the loaded modules.
 */
package com.syladex.scldata.data.injection

import com.syladex.scldata.data.repository.AlertRepository
import com.syladex.scldata.data.repository.ArticleRepository
import com.syladex.scldata.data.repository.DynamicContentRepository
import com.syladex.scldata.data.repository.ProviderRepository
import com.syladex.scldata.data.repository.PushNotificationRepository
import com.syladex.scldata.data.repository.UpcomingAppointmentRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The repositories the screens and app services use.
 */
object RepositoryModule {
    fun module(): Module = module {
        single { ArticleRepository(get(), get()) }
        single { DynamicContentRepository(get()) }
        // The only repository here built from the Android context alone.
        single { PushNotificationRepository(androidContext()) }
        single { ProviderRepository(get(), get()) }
        single { UpcomingAppointmentRepository(get(), get()) }
        single { AlertRepository(get()) }
    }
}
