// Stand-in for the video SDK's camera capturer (the real SDK is not available here): it captures nothing.
package com.vidyo.LmiDeviceManager;

/**
 * The SDK's camera capture, paused and resumed with the activity. This stand-in has no camera.
 */
public final class LmiVideoCapturer {
    private LmiVideoCapturer() {
    }

    public static void onActivityPause() {
    }

    public static void onActivityResume() {
    }
}
