/*
 * Checks Moshi parsing of the provider search, typeahead and blog feed models. Each test parses a
 * JSON literal and asserts the mapped fields. These cover snake_case keys mapped to Kotlin names,
 * derived properties such as firstLocation and cityStateZip, and the article category helpers.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.Moshi
import com.syladex.scldata.data.repository.LocalDateAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.LocalDate

class JsonModelsTest {

    /**
     * Moshi with LocalDateAdapter added, which the blog feed's postDate values are parsed through.
     */
    private val moshi = Moshi.Builder().add(LocalDateAdapter()).build()

    @Test
    fun providerSearchParsesProvidersLocationsAndReviews() {
        val json = """
            {"total_providers": 1,
             "facets": [{"field": "specialties.specialty", "terms": [{"count": 1, "value": "Cardiology"}]}],
             "providers": [{
               "id": 4711, "is_live": true, "image_url": "https://img/4711.png",
               "book_online_url": "https://book/4711",
               "name": {"first_name": "Ana", "last_name": "Ruiz", "full_name": "Ana Ruiz, MD"},
               "degrees": [{"name": "MD", "source": "NPPES", "source_url": null}],
               "locations": [{"name": "North Clinic", "street1": "1 Main St", "city": "Dallas",
                              "state": "TX", "zip": "75201", "phone": "555-0100", "contacts": []}],
               "reviews": {"source": "Press Ganey",
                 "aggregate_ratings": {"average_rating": 4.5, "review_count": 2,
                   "distribution": {"5": {"rating_count": 1, "rating_percentage": 50.0}}},
                 "reviews": [{"body": "Kind and clear.", "rating": 5.0, "review_id": 1},
                             {"body": "On time.", "rating": 4.0, "review_id": 2}]}
             }]}
        """.trimIndent()

        val search = moshi.adapter(ProviderSearch::class.java).fromJson(json)!!

        // The facet field string "specialties.specialty" maps to FacetField.Specialty.
        assertEquals(FacetField.Specialty, search.facets!!.single().field)
        val provider = search.providers!!.single()
        // The id is read as a Long. is_live becomes live and book_online_url becomes
        // bookOnlineUrl.
        assertEquals(4711L, provider.id)
        assertEquals(true, provider.live)
        assertEquals("https://book/4711", provider.bookOnlineUrl)
        assertEquals("Ana Ruiz, MD", provider.name!!.fullName)
        assertEquals("MD", provider.degrees!!.single().name)
        val location: LocationInfo = provider.firstLocation!!
        // cityStateZip joins the location's fields as city, a comma and space, the state, a space,
        // then the zip.
        assertEquals("Dallas, TX 75201", location.cityStateZip)
        // The location's phone key is exposed as phoneNumber.
        assertEquals("555-0100", location.phoneNumber)
        val reviews = provider.reviews!!
        assertEquals(listOf(5.0, 4.0), reviews.reviews!!.map { it.rating })
        assertEquals(4.5f, reviews.aggregateRatings!!.averageRating)
        // The rating distribution is a map keyed by the star count as a string, here "5".
        assertEquals(50.0, reviews.aggregateRatings!!.distribution!!["5"]!!.ratingPercentage)
    }

    @Test
    fun typeaheadParsesItsHits() {
        val json = """{"exact": {"total": 2, "docs": [
            {"content_type": "specialty", "score": 3.5, "value": "Cardiology", "in_what": "specialty"},
            {"content_type": "name", "score": null, "value": "Ana Ruiz"}]}}"""

        val docs = moshi.adapter(Typeahead::class.java).fromJson(json)!!.exact!!.docs!!

        assertEquals(listOf("Cardiology", "Ana Ruiz"), docs.map { it.value })
        assertEquals(3.5, docs[0].score)
        // A null score stays null. in_what maps to inWhat, and a document without in_what still
        // parses.
        assertEquals(null, docs[1].score)
        assertEquals("specialty", docs[0].inWhat)
    }

    @Test
    fun blogFeedParsesArticlesWithTheirCategoriesAndDates() {
        val json = """{"meta": {"code": 200, "codeDescription": "OK"},
            "response": {"updated": "2026-12-01", "data": [
              {"headline": "Winter walks", "url": "https://blog/walks", "postDate": "11/30/2026",
               "blogCategories": ["Fitness", "Healthy Living"]},
              {"headline": "Soup season", "postDate": "2026-11-02", "blogCategories": ["Nutrition"]}]}}"""

        val feed = moshi.adapter(BlogFeed::class.java).fromJson(json)!!

        // meta.code is read as a Long.
        assertEquals(200L, feed.meta!!.code)
        val articles = feed.response!!.articles!!
        // The first article's date is written month/day/year. The second is in ISO form, and since
        // the whole feed parsed, LocalDateAdapter accepts both forms.
        assertEquals(LocalDate.of(2026, 11, 30), articles[0].postDate)
        // Category strings map to ArticleTag values, including "Healthy Living" with a space.
        // joinBlogCategories writes the original strings back, joined with a comma and no space.
        assertEquals(listOf(ArticleTag.Fitness, ArticleTag.HealthyLiving), articles[0].blogCategories)
        assertEquals("Fitness,Healthy Living", articles[0].joinBlogCategories())
        assertTrue(articles[1].hasCategory(ArticleTag.Nutrition))
        assertEquals(listOf(articles[1]), articles.filter { it.hasCategory(ArticleTag.Nutrition) })
        // ArticleTag.All matches every article, so filtering on it keeps the whole list.
        assertEquals(articles, articles.filter { it.hasCategory(ArticleTag.All) })
    }
}
