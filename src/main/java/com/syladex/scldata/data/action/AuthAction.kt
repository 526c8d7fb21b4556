/*
 * Makes the auth package's AuthAction available here under the same name; both names refer to one
 * enum.
 */
package com.syladex.scldata.data.action

typealias AuthAction = com.syladex.scldata.data.auth.AuthAction
