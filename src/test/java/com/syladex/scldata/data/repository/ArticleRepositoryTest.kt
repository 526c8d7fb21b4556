/*
 * Checks ArticleRepository against a PortalServer that each test's set-up starts on the stub data
 * directory. Set-up builds AppSettings and the ServiceFactory from a fresh Koin application with
 * ApiModule. Each test points the settings at that server by assigning a one-element environments
 * list before loading anything. One test checks the whole feed and filtering by tag. The other
 * checks that a refresh made after the server stops leaves the earlier feed in place.
 */
package com.syladex.scldata.data.repository

import com.syladex.scldata.data.injection.ApiModule
import com.syladex.scldata.data.model.ArticleTag
import com.syladex.scldata.data.network.ServiceFactory
import com.syladex.scldata.data.settings.AppEnvironment
import com.syladex.scldata.data.settings.AppSettings
import java.nio.file.Paths
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import portalstub.PortalServer

@RunWith(RobolectricTestRunner::class)
class ArticleRepositoryTest {
    private lateinit var server: PortalServer
    private lateinit var settings: AppSettings
    private lateinit var repository: ArticleRepository

    @Before
    fun setUp() {
        // The server is started first so that each test can use server.baseUrl() when it builds
        // its environment.
        server = PortalServer.start(Paths.get("stubs/portalstub/data"))
        // koinApplication builds a Koin instance without starting the global context, so this
        // set-up can run again for every test.
        val koin = koinApplication { modules(ApiModule.module()) }.koin
        settings = AppSettings(RuntimeEnvironment.getApplication(), koin.get())
        repository = ArticleRepository(settings, koin.get<ServiceFactory>())
    }

    @After
    fun tearDown() {
        // runCatching is needed because the second test has already stopped the server, and a
        // second stop may throw.
        runCatching { server.stop() }
    }

    @Test
    fun blogFeedLoadsFromTheEnvironmentsServerAndFiltersByTag() = runBlocking {
        settings.environments = listOf(AppEnvironment("Local", server.baseUrl(), "c", "b"))

        val all = repository.articles(ArticleTag.All)
        val healthyLiving = repository.articles(ArticleTag.HealthyLiving)

        // The stub feed holds four articles, and the first carries two categories in this order.
        // Filtering by HealthyLiving keeps two of the four, and filtering by News keeps one.
        assertEquals(4, all.size)
        assertEquals(listOf(ArticleTag.Nutrition, ArticleTag.HealthyLiving), all[0].blogCategories)
        assertEquals(java.time.LocalDate.of(2027, 1, 28), all[0].postDate)
        assertEquals(listOf("Five Winter Soups Worth Making", "Sleep and Stress: What Helps"),
            healthyLiving.map { it.headline })
        assertEquals(listOf("North Clinic Opens Saturday Hours"), repository.articles(ArticleTag.News).map { it.headline })
    }

    @Test
    fun foregroundRefreshKeepsTheLastFeedWhenTheServerIsGone() = runBlocking {
        settings.environments = listOf(AppEnvironment("Local", server.baseUrl(), "c", "b"))
        // The first refresh fills the feed while the server is still up. The stop that follows
        // means the second refresh cannot reach it.
        DynamicContentRepository(repository).refresh()
        server.stop()

        DynamicContentRepository(repository).refresh()

        // Four articles still come back, so the failed refresh neither cleared nor replaced the
        // feed kept from the first one.
        assertEquals(4, repository.articles(ArticleTag.All).size)
    }
}
