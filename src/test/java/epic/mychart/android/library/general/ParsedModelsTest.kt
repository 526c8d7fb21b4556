/*
 * Checks that models built from server responses keep their data across a Parcel write and read.
 * roundTrip writes the value, rewinds the parcel and rebuilds the value with the type's CREATOR.
 * The copy is then compared with the original or with known server data. One model comes from the
 * patient list, and the other is a provider photo fetched through ServiceTask and awaited.
 */
package epic.mychart.android.library.general

import android.os.Parcel
import epic.mychart.android.library.PortalTest
import epic.mychart.android.library.api.patient.WPAPIPatientManager
import epic.mychart.android.library.await
import epic.mychart.android.library.customobjects.ErrorInfo
import epic.mychart.android.library.images.ProviderBlobImageResponse
import epic.mychart.android.library.utilities.ServiceTask
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ParsedModelsTest : PortalTest() {

    @Test
    fun patientAccessFromTheServerSurvivesAParcel() {
        assertNull(signIn("jtaylor", "Walk-2027"))
        val proxy = WPAPIPatientManager.getPatients()[1] as PatientAccess

        // The copy must equal the original and keep its index, legal name, enabled features and
        // security points.
        val copy = roundTrip(proxy, PatientAccess.CREATOR)

        assertEquals(proxy, copy)
        assertEquals("Casey Robin Taylor", copy.legalName)
        assertEquals(1, copy.patientIndex)
        assertEquals(proxy.enabledFeatures, copy.enabledFeatures)
        // Security points are checked both ways, one present and one absent, so a copy that
        // answers the same for every point fails.
        assertEquals(true, copy.hasSecurityPoint("care_team"))
        assertEquals(false, copy.hasSecurityPoint("messaging"))
    }

    @Test
    fun providerPhotoFromTheServerSurvivesAParcel() {
        assertNull(signIn("jtaylor", "Walk-2027"))

        val photo = await<ProviderBlobImageResponse> { done ->
            ServiceTask<ProviderBlobImageResponse>(app, object : ServiceTask.Listener<ProviderBlobImageResponse> {
                override fun onTaskCompleted(response: ProviderBlobImageResponse) = done(response)
                // A failed request throws at once, so the test fails instead of waiting.
                override fun onTaskFailed(error: ErrorInfo) = throw AssertionError(error.message)
            }).sendRequest("api/ProviderPhoto?provider=PRV-201", null, ProviderBlobImageResponse::class.java, "GetProviderPhotoResponse")
        }

        val copy = roundTrip(photo, ProviderBlobImageResponse.CREATOR)
        // Decoding the copied data gives a bitmap 4 pixels wide, so the image bytes survived the
        // parcel.
        assertEquals(4, copy.toBitmapDrawable(app).bitmap.width)
    }

    private fun <T : android.os.Parcelable> roundTrip(value: T, creator: android.os.Parcelable.Creator<T>): T {
        val parcel = Parcel.obtain()
        value.writeToParcel(parcel, 0)
        // Reading starts at the current position, so it must be reset to 0 after writing or
        // createFromParcel would start past the data.
        parcel.setDataPosition(0)
        // The parcel is recycled only after the copy has been built from it.
        return creator.createFromParcel(parcel).also { parcel.recycle() }
    }
}
