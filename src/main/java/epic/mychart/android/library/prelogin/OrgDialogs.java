package epic.mychart.android.library.prelogin;

import android.app.Activity;
import epic.mychart.android.library.customobjects.ErrorInfo;
import epic.mychart.android.library.utilities.ServiceTask;
import epic.mychart.android.library.utilities.StringUtil;
import epic.mychart.android.library.utilities.XmlParserUtil;
import java.io.IOException;
import java.util.ArrayList;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The organization directory.
 */
public final class OrgDialogs {
    /**
     * Only static members; no instances.
     */
    private OrgDialogs() {
    }

    /**
     * Loads the organizations of the directory from the organization server set on the device.
     *
     * @param callback hears the list, or the failure, on the main thread
     */
    public static void loadServers(Activity activity, final ServersCallback callback) {
        new ServiceTask<>(activity, new ServiceTask.Listener<WebServerList>() {
            @Override
            public void onTaskCompleted(WebServerList response) {
                // Never null, since the list is created with the response. It is empty when the
                // answer has no webserver elements.
                callback.onServersLoaded(response.servers);
            }

            @Override
            public void onTaskFailed(ErrorInfo error) {
                callback.onServersFailed(error);
            }
        }).sendRequest("api/WebServers", null, WebServerList.class, "WebServers");
    }

    /**
     * Hears the outcome of {@link #loadServers}.
     */
    public interface ServersCallback {
        void onServersLoaded(ArrayList<WebServer> servers);

        void onServersFailed(ErrorInfo error);
    }

    /**
     * The directory's answer: its organizations.
     */
    public static class WebServerList implements XmlParserUtil.XmlReadable {
        /**
         * Filled in place while parsing, in the order the server sends.
         */
        final ArrayList<WebServer> servers = new ArrayList<>();

        @Override
        public void parseXml(XmlPullParser parser, String tagName) throws XmlPullParserException, IOException {
            int event = parser.next();
            while (XmlParserUtil.isInsideTag(parser, event, tagName)) {
                // webserver elements in any case become entries; any other element is skipped.
                if (event == XmlPullParser.START_TAG && "webserver".equals(StringUtil.toLowerCase(XmlParserUtil.getTagName(parser)))) {
                    WebServer server = new WebServer();
                    // The tag name is passed as sent, so WebServer reads its own subtree up to
                    // that end tag and the loop resumes after it.
                    server.parseXml(parser, XmlParserUtil.getTagName(parser));
                    servers.add(server);
                }
                event = parser.next();
            }
        }
    }

    /**
     * Shows the organization's pending dialogs; the organization servers here send none.
     */
    public static void show() {
    }
}
