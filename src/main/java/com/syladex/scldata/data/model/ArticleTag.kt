package com.syladex.scldata.data.model

import com.squareup.moshi.Json

/**
 * Blog categories as the feed names them; All is the "no filter" value. toString() is the label.
 */
enum class ArticleTag(private val label: String) {
    All("All"),
    @Json(name = "Healthy Living") HealthyLiving("Healthy Living"),
    @Json(name = "Nutrition") Nutrition("Nutrition"),
    @Json(name = "Fitness") Fitness("Fitness"),
    @Json(name = "Mental Health") MentalHealth("Mental Health"),
    @Json(name = "News") News("News");

    override fun toString(): String = label
}
