package org.dalradex.sclmychart;

/**
 * The build's constants, which the Android build tools would generate. This build is the debug
 * variant: it offers the environment picker and plants the debug log tree.
 */
public final class BuildConfig {
    public static final boolean DEBUG = true;
    public static final String APPLICATION_ID = "org.dalradex.sclmychart";
    public static final String BUILD_TYPE = "debug";

    private BuildConfig() {
    }
}
