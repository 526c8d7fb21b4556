/*
 * Fetches, for one patient and one link id, the address the server returns, as a single request
 * answered by an FDILink XML element. getUrlString checks sign-in, builds the query and relays
 * either the parsed Url or the failure to the app's callback; FDILink.parseXml reads the answer.
 */
package epic.mychart.android.library.api.extensibility;

import android.net.Uri;

import epic.mychart.android.library.api.general.WPError;
import epic.mychart.android.library.api.patient.IWPPatient;
import epic.mychart.android.library.customobjects.ErrorInfo;
import epic.mychart.android.library.utilities.AppSession;
import epic.mychart.android.library.utilities.CodingUtil;
import epic.mychart.android.library.utilities.ServiceTask;
import epic.mychart.android.library.utilities.XmlParserUtil;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

/**
 * Links the organization set up for the patient to other sites, by link id.
 */
public final class WPAPIFDILink {
    private WPAPIFDILink() {
    }

    /**
     * Asks the server for the address of the link for the patient; the callback runs on the main
     * thread.
     */
    public static void getUrlString(IWPPatient patient, String fdiId, final IWPOnGetFDILink callback) {
        // Uses CodingUtil.isAuthenticated; when signed out, onFailed runs synchronously on the
        // caller's thread and nothing is sent.
        if (!CodingUtil.isAuthenticated()) {
            callback.onFailed(new WPError("Not signed in", WPError.WPErrorType.NOT_AUTHENTICATED));
            return;
        }
        // Both ids are escaped with Uri.encode so that characters such as & or = stay inside their
        // own value; a link id a&b is sent as a%26b.
        new ServiceTask<>(AppSession.getApplicationContext(), new ServiceTask.Listener<FDILink>() {
            @Override
            public void onTaskCompleted(FDILink link) {
                // url is still null here when the answer had no Url element.
                callback.onSucceeded(link.url);
            }

            @Override
            public void onTaskFailed(ErrorInfo error) {
                callback.onFailed(error.toWPError());
            }
        }).sendRequest("api/FDILink?patient=" + Uri.encode(patient.getAccountId()) + "&fdi=" + Uri.encode(fdiId),
                null, FDILink.class, "FDILink");
    }

    public interface IWPOnGetFDILink {
        void onSucceeded(String url);

        void onFailed(WPError error);
    }

    /**
     * The FDILink answer.
     */
    public static final class FDILink implements XmlParserUtil.XmlReadable {
        String url;

        @Override
        public void parseXml(XmlPullParser parser, String tagName) throws XmlPullParserException, IOException {
            int event = parser.next();
            while (XmlParserUtil.isInsideTag(parser, event, tagName)) {
                // Only Url children are read and other elements are skipped; if several Url
                // elements appear, the last one wins.
                if (event == XmlPullParser.START_TAG && "Url".equals(XmlParserUtil.getTagName(parser))) {
                    url = parser.nextText();
                }
                event = parser.next();
            }
        }
    }
}
