package epic.mychart.android.library.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The web view of the web screens. Its page reaches the screen through the JavaScript object
 * {@code Android}, which a screen may replace with one of its own.
 */
public class MyChartWebView extends WebView {
    /**
     * The name the page reaches the screen's JavaScript handler under.
     */
    public static final String JAVASCRIPT_HANDLER_NAME = "Android";

    public MyChartWebView(Context context) {
        super(context);
    }

    public MyChartWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Makes the handler the page's {@code Android} object, in place of the one set before. It takes
     * effect from the next page load.
     */
    public void setJavaScriptHandler(Object handler) {
        // Dropping the old object first leaves a single handler under the name. Pages already
        // loaded keep the object they were given.
        removeJavascriptInterface(JAVASCRIPT_HANDLER_NAME);
        addJavascriptInterface(handler, JAVASCRIPT_HANDLER_NAME);
    }
}
