/*
 * Checks that the data, API and repository Koin modules resolve on their own, and that each listed
 * type is one shared instance. The test stops whatever Koin app is running and starts a fresh one
 * with only those modules. It fetches each type twice, then checks that a new session starts
 * logged out and that a configured environment supplies the HTTP auth credentials. tearDown stops
 * Koin after every test so that the global context does not carry over into other test classes.
 */
package com.syladex.scldata.data.injection

import com.squareup.moshi.Moshi
import com.syladex.scldata.data.network.ServiceFactory
import com.syladex.scldata.data.repository.AlertRepository
import com.syladex.scldata.data.repository.ArticleRepository
import com.syladex.scldata.data.repository.DynamicContentRepository
import com.syladex.scldata.data.repository.ProviderRepository
import com.syladex.scldata.data.repository.PushNotificationRepository
import com.syladex.scldata.data.repository.UpcomingAppointmentRepository
import com.syladex.scldata.data.security.HttpAuthCredentials
import com.syladex.scldata.data.session.Session
import com.syladex.scldata.data.settings.AppEnvironment
import com.syladex.scldata.data.settings.AppSettings
import com.syladex.scldata.data.source.DataSource
import com.tickaroo.tikxml.TikXml
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.logger.Level
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class KoinModulesTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun dataModulesResolveEverySingle() {
        // startKoin throws if a Koin app is already running, so the running one must be stopped
        // first.
        stopKoin() // the one DalraDexApplication started
        // The application's start, less the app's own module. Koin 3.1 times its start with the
        // kotlin.time API of Kotlin 1.5, which Kotlin 2 changed: its logger must stay below INFO.
        val koin = startKoin {
            androidLogger(Level.ERROR)
            androidContext(RuntimeEnvironment.getApplication())
            modules(listOf(DataModule.module(), ApiModule.module(), RepositoryModule.module()))
        }.koin

        val singles = listOf(
            AppSettings::class, Session::class, DataSource::class, OkHttpClient::class, Moshi::class,
            TikXml::class, ServiceFactory::class, ArticleRepository::class, DynamicContentRepository::class,
            PushNotificationRepository::class, ProviderRepository::class, UpcomingAppointmentRepository::class,
            AlertRepository::class)
        // Two lookups returning the same object show each binding is a single. A missing or
        // failing binding throws on the first get.
        singles.forEach { type -> assertSame(koin.get<Any>(type), koin.get<Any>(type)) }

        assertFalse(koin.get<Session>().isLoggedIn())
        // A single environment whose fifth and sixth values are the expected credentials.
        // HttpAuthCredentials should report exactly those two values.
        koin.get<AppSettings>().environments =
            listOf(AppEnvironment("Local", "http://127.0.0.1:1/", "c", "b", "reader", "s3cret"))
        assertEquals("reader", HttpAuthCredentials.username().value())
        assertEquals("s3cret", HttpAuthCredentials.password().value())
    }
}
