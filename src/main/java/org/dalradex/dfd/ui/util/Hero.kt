package org.dalradex.dfd.ui.util

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import java.time.LocalTime
import org.dalradex.sclmychart.R

/** Home's hero: the background picture, the greeting and the colour of the icons over it. */
data class HeroImageText(@DrawableRes val image: Int, @StringRes val greeting: Int, @ColorRes val iconTint: Int)

/** The city nearest the user, when known; Home's hero names it. */
data class ClosestCity(val name: String)

/**
 * Picks Home's hero by the time of day, so the pick stays the same within each part of the day.
 */
object HeroProvider {
    private val morning = HeroImageText(R.drawable.app_hero_morning, R.string.app_hero_morning, R.color.white)
    private val afternoon = HeroImageText(R.drawable.app_hero_afternoon, R.string.app_hero_afternoon, R.color.white)
    private val evening = HeroImageText(R.drawable.app_hero_evening, R.string.app_hero_evening, R.color.white)

    /**
     * Reads the device's local clock on each call, so two calls can differ across a boundary.
     * heroAt takes the time as an argument instead.
     */
    fun pickHero(): HeroImageText = heroAt(LocalTime.now())

    fun currentHero(): HeroImageText = pickHero()

    /**
     * Hours 5–11 are morning, 12–17 afternoon, and 18 through 4 evening, so 00:00–04:59 shows the
     * evening hero. For example, 17:59 is afternoon and 18:00 is evening.
     */
    fun heroAt(time: LocalTime): HeroImageText = when (time.hour) {
        in 5..11 -> morning
        in 12..17 -> afternoon
        else -> evening
    }
}
