// Stand-in for the video SDK's video view (the real SDK is not available here): it draws nothing.
package com.vidyo.LmiDeviceManager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Where the SDK would render the conference. This stand-in renders nothing, so it never calls
 * its {@link Callback}.
 */
public class LmiDeviceManagerView extends View {

    public LmiDeviceManagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onPause() {
    }

    public void onResume() {
    }

    /**
     * What the SDK asks of the view's host while rendering.
     */
    public interface Callback {
        void LmiDeviceManagerViewRender();

        void LmiDeviceManagerViewRenderRelease();

        void LmiDeviceManagerViewResize(int width, int height);

        void LmiDeviceManagerViewTouchEvent(int action, int x, int y, int pointerIndex);
    }
}
