package com.syladex.scldata.data.security

import com.syladex.scldata.data.settings.AppSettings
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * The basic-auth user and password the article web pages may challenge for; they belong to the
 * chosen app environment, so they are read at each challenge.
 */
object HttpAuthCredentials : KoinComponent {
    private val settings: AppSettings get() = get()

    fun username(): Credential = Credential(settings.environment?.articleUsername)

    fun password(): Credential = Credential(settings.environment?.articlePassword)

    /** One credential part; null when the environment has none. */
    class Credential(private val value: String?) {
        fun value(): String? = value
    }
}
