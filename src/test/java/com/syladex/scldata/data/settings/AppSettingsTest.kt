/*
 * Checks that AppSettings gives every base URL from the environment at the selected index. It also
 * checks that the index and the environment fields are read back by a new AppSettings on the same
 * application. Two PortalServers serve the same data, so stopping the first shows which one a
 * later load really uses.
 */
package com.syladex.scldata.data.settings

import com.syladex.scldata.data.injection.ApiModule
import com.syladex.scldata.data.model.ArticleTag
import com.syladex.scldata.data.repository.ArticleRepository
import com.syladex.scldata.data.source.DataSource
import java.nio.file.Paths
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import portalstub.PortalServer

@RunWith(RobolectricTestRunner::class)
class AppSettingsTest {
    /**
     * There is one Koin instance for the class. newSettings passes the same dependency to every
     * AppSettings it builds, so a reopened instance differs from the first only in being new.
     */
    private val koin = koinApplication { modules(ApiModule.module()) }.koin

    private fun newSettings() = AppSettings(RuntimeEnvironment.getApplication(), koin.get())

    @Test
    fun theChosenEnvironmentGivesEveryBaseUrlAndIsKept() = runBlocking {
        val first = PortalServer.start(Paths.get("stubs/portalstub/data"))
        val second = PortalServer.start(Paths.get("stubs/portalstub/data"))
        val settings = newSettings()
        assertNull(settings.environment)
        // With no environments set, environment is null and DataSource.config() throws
        // IllegalStateException instead of returning a config.
        assertTrue(runCatching { DataSource(settings).config() }.exceptionOrNull() is IllegalStateException)
        settings.environments = listOf(
            AppEnvironment("First", first.baseUrl(), "https://first.example/estimate", "https://first.example/pay"),
            AppEnvironment("Second", second.baseUrl(), "https://second.example/estimate", "https://second.example/pay", "reader", "s3cret"))
        // The first server is stopped before index 1 is selected, so the refresh below can succeed
        // only against the second server.
        first.stop()

        settings.selectedEnvironmentIndex = 1
        val articles = ArticleRepository(settings, koin.get()).refresh()

        assertEquals(4, articles.size)
        // A fresh AppSettings sees the second environment's name, username and bill-pay URL. So
        // the selection is stored, not only held by the first instance.
        val reopened = newSettings()
        assertEquals("Second", reopened.environment!!.name)
        assertEquals("reader", reopened.environment!!.articleUsername)
        assertEquals("https://second.example/pay", DataSource(reopened).config().billPayUrl())
        reopened.selectedEnvironmentIndex = 0
        // Index 0 points at the stopped first server, and this new repository has nothing loaded,
        // so the load fails with IOException.
        assertTrue(runCatching { ArticleRepository(reopened, koin.get()).articles(ArticleTag.All) }
            .exceptionOrNull() is java.io.IOException)
        second.stop()
    }
}
