package epic.mychart.android.library.custominterfaces;

import android.content.Context;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

/**
 * A patient as the library's own screens read and show it.
 */
public interface PatientDisplayable {
    /**
     * Reads the patient from the element the parser is on, up to its end tag.
     */
    void parseFromXml(XmlPullParser parser, String tagName) throws XmlPullParserException, IOException;

    /**
     * @param checkForCustomName whether a name the user gave this patient on the device wins
     */
    String getNickname(Context context, boolean checkForCustomName);
}
