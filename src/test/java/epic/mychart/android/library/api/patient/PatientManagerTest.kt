/*
 * Checks the patient API against the test server. After sign-in, the current person and the
 * patient list come from the server, and choosing a patient also moves the current person to that
 * patient's account. The nickname test drives changes through a listener adapter that turns the
 * success or failure callback into one nullable error for await to return. With it, the test shows
 * that a too-long name fails, a short one is stored on the patient object, and a blank one reads
 * back as the full name.
 */
package epic.mychart.android.library.api.patient

import epic.mychart.android.library.PortalTest
import epic.mychart.android.library.await
import epic.mychart.android.library.api.general.WPError
import epic.mychart.android.library.api.shared.WPAPIPersonManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PatientManagerTest : PortalTest() {

    @Test
    fun currentPersonPatientsAndSwitching() {
        // No person is set before signIn; each test here treats a null result from signIn as a
        // successful sign-in.
        assertNull(WPAPIPersonManager.getCurrentPerson())
        assertNull(signIn("jtaylor", "Walk-2027"))

        assertEquals("PT-1001", WPAPIPersonManager.getCurrentPerson()!!.accountId)
        val patients = WPAPIPatientManager.getPatients()
        assertEquals(listOf("Jordan Taylor", "Casey Taylor"), patients.map { it.name })

        // Index 1 is the second listed patient, whose account id differs from the signed-in
        // person's, so the switch shows in getCurrentPerson.
        WPAPIPatientManager.setCurrentPatient(app, patients[1])

        assertSame(patients[1], WPAPIPatientManager.getCurrentPatient())
        assertEquals("PT-1002", WPAPIPersonManager.getCurrentPerson()!!.accountId)
    }

    @Test
    fun nicknameIsSavedOnTheServerWithinTwentyCharacters() {
        assertNull(signIn("jtaylor", "Walk-2027"))
        val proxy = WPAPIPatientManager.getPatients()[1]

        // The name is 21 characters, one over the twenty-character limit the test names, so
        // onFailed reports a generic failure.
        val tooLong = await<WPError?> { done -> WPAPIPatientManager.setNickname(proxy, "Casey the Magnificent", listener(done)) }
        assertEquals(WPError.WPErrorType.GENERIC_FAILURE, tooLong!!.errorType)

        assertNull(await<WPError?> { done -> WPAPIPatientManager.setNickname(proxy, "Case", listener(done)) })
        assertEquals("Case", (proxy as epic.mychart.android.library.general.PatientAccess).nickname)

        // A name of only spaces is accepted, but the nickname then reads back as the patient's
        // full name rather than the spaces.
        assertNull(await<WPError?> { done -> WPAPIPatientManager.setNickname(proxy, "   ", listener(done)) })
        assertEquals("Casey Taylor", proxy.nickname)
    }

    /**
     * Adapts both callbacks to one completion, null on success and the error on failure, matching
     * the WPError? that await expects.
     */
    private fun listener(done: (WPError?) -> Unit) = object : WPAPIPatientManager.IWPOnChangeNicknameListener {
        override fun onSucceeded() = done(null)
        override fun onFailed(error: WPError) = done(error)
    }
}
