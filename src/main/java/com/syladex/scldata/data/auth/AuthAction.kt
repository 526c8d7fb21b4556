package com.syladex.scldata.data.auth

/**
 * The account flows a signed-out user can start from the app.
 */
enum class AuthAction {
    /**
     * Declaration order sets ordinal(); renaming a constant changes name() and valueOf().
     */
    SignUp,
    RecoverUsername,
    RecoverPassword
}
