package com.syladex.scldata.data.epic

import epic.mychart.android.library.api.general.WPError

/** Log text of a library error: its type, message and the exception behind it, if any. */
fun WPError.toLogString(): String =
    "WPError(type=$errorType, message=$message" + (exception?.let { ", exception=$it" } ?: "") + ")"

/** Same text as [toLogString]. */
fun WPError.getDebugLogError(): String = toLogString()
