package com.syladex.scldata.data.session

import epic.mychart.android.library.api.user.WPAPIUserManager

/**
 * The app's view of the patient-portal sign-in: screens that make no sense while signed in
 * (environment picker, test screen) ask it.
 */
class Session {
    /** True while a user is signed in to the patient-portal library. */
    fun isLoggedIn(): Boolean = WPAPIUserManager.isLoggedIn()
}
