package org.dalradex.dfd.build

import org.dalradex.sclmychart.BuildConfig

/**
 * Tells a debug build from a release build; the debug log tree and Koin's logger depend on it.
 */
class BuildChecker {
    /**
     * Fixed by the build type when the app is built; it cannot change while the app runs.
     */
    fun isDebugBuild(): Boolean = BuildConfig.DEBUG
}
