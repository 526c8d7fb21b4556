package com.syladex.scldata.data.settings

/**
 * One backend environment of the app: the server its own services (blog feed, upcoming
 * appointments) live on, and the web pages Home links to. Chosen in the environment picker and kept
 * by [AppSettings]; no address is part of the code.
 */
data class AppEnvironment(
    val name: String,
    /** Base of the app services, ending in a slash, e.g. https://apps.example.org/ */
    val baseUrl: String,
    val costEstimatorUrl: String,
    val billPayUrl: String,
    /** Basic-auth user and password the article web pages may ask for, if any. */
    val articleUsername: String? = null,
    val articlePassword: String? = null
)
