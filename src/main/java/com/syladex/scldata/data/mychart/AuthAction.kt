/*
 * An alias, not a new type, for the auth package's AuthAction.
 */
package com.syladex.scldata.data.mychart

typealias AuthAction = com.syladex.scldata.data.auth.AuthAction
