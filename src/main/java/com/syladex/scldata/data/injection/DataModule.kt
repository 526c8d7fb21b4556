/*
 * Koin singles for app settings, the session and DataSource. Their get() arguments are resolved by
 * type from the loaded modules.
 */
package com.syladex.scldata.data.injection

import com.syladex.scldata.data.session.Session
import com.syladex.scldata.data.settings.AppSettings
import com.syladex.scldata.data.source.DataSource
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Settings, sign-in state and the environment's web links.
 */
object DataModule {
    fun module(): Module = module {
        single { AppSettings(androidContext(), get()) }
        single { Session() }
        single { DataSource(get()) }
    }
}
