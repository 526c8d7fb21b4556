/*
 * Checks that ActionButton's three styles draw in the signed-in organization's colours. draw lays
 * out a fresh button at 200 by 60 pixels, renders it into a bitmap with native graphics, and
 * returns the centre pixel as the fill together with the text colour. The test compares the three
 * styles with each other and with one library colour. Sign-in comes before any drawing, so every
 * style is drawn within a signed-in session.
 */
package com.brivitra.patientengagement.homepage.itemfeed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import com.brivitra.patientengagement.homepage.itemfeed.views.ActionButton
import com.brivitra.patientengagement.homepage.itemfeed.views.ActionButton.ButtonStyle
import epic.mychart.android.library.PortalTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ActionButtonTest : PortalTest() {

    /** The button drawn in the style: its centre pixel and its text colour. */
    private fun draw(style: ButtonStyle): Pair<Int, Int> {
        val button = ActionButton(app)
        button.setStyle(style)
        // The button must be measured and laid out before draw, or it has no size and paints
        // nothing into the bitmap. The pixel at (100, 30) is the centre of the 200 by 60 area.
        button.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY))
        button.layout(0, 0, 200, 60)
        val bitmap = Bitmap.createBitmap(200, 60, Bitmap.Config.ARGB_8888)
        button.draw(Canvas(bitmap))
        return bitmap.getPixel(100, 30) to button.currentTextColor
    }

    @Test
    fun theStylesUseTheOrganizationsColours() {
        signIn("jtaylor", "Walk-2027")
        val (primaryFill, primaryText) = draw(ButtonStyle.PRIMARY)
        val (secondaryFill, secondaryText) = draw(ButtonStyle.SECONDARY)
        val (tertiaryFill, tertiaryText) = draw(ButtonStyle.TERTIARY)

        assertEquals(app.getColor(epic.mychart.android.library.R.color.wp_positive_bright), primaryFill)
        assertEquals(Color.WHITE, primaryText)
        // The secondary style is the inverse of the primary one: a white fill, with the primary
        // fill colour used as its text colour.
        assertEquals(Color.WHITE, secondaryFill)
        assertEquals(primaryFill, secondaryText)
        // The tertiary style also fills white, but its text colour must differ from the secondary
        // style's.
        assertEquals(Color.WHITE, tertiaryFill)
        assertNotEquals(secondaryText, tertiaryText)
    }
}
