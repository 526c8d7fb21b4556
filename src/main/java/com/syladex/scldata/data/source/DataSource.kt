package com.syladex.scldata.data.source

import com.syladex.scldata.data.settings.AppEnvironment
import com.syladex.scldata.data.settings.AppSettings

/**
 * Where Home's web links come from: the chosen app environment in [AppSettings].
 */
class DataSource(private val settings: AppSettings) {

    /**
     * @return the links of the chosen environment
     * @throws IllegalStateException while no environment is configured
     */
    fun config(): Config = Config(checkNotNull(settings.environment) { "No app environment chosen" })

    /** The web links of one environment. */
    class Config(private val environment: AppEnvironment) {
        // A Config keeps the environment read when config() ran. Call config() again after the
        // chosen environment changes.
        fun costEstimatorUrl(): String = environment.costEstimatorUrl

        fun billPayUrl(): String = environment.billPayUrl
    }
}
