package epic.mychart.android.library.images;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import epic.mychart.android.library.custominterfaces.IParcelable;
import epic.mychart.android.library.utilities.CodingUtil;
import epic.mychart.android.library.utilities.StringUtil;
import epic.mychart.android.library.utilities.XmlParserUtil;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * This (data) class represents the XML returned by the server when requesting provider imagery of XML type
 */
public class ProviderBlobImageResponse implements IParcelable {
    /**
     * The bytes representing the image
     */
    private byte[] imageBytes;

    /**
     * The image encoded as base64
     */
    private String base64Image;

    /**
     * Empty constructor.
     */
    public ProviderBlobImageResponse() { }

    /**
     * The Parcel Creator used to reconstruct this ProviderBlobImageResponse in memory
     */
    public static final Parcelable.Creator<ProviderBlobImageResponse> CREATOR = new ProviderBlobImageResponseCreator();

    /**
     * Given the XmlPullParser that's just missed the start tag whose name is tagTitle, parses the
     * fields of the XML.
     *
     * @param xpp      The parser to parse with
     * @param tagTitle The title of the tag that we just missed.
     */
    @Override
    public void parseXml(XmlPullParser xpp, String tagTitle) throws XmlPullParserException, IOException {
        // Advances past the opening tag so the loop starts on its first child event.
        int event = xpp.next();

        while (XmlParserUtil.isInsideTag(xpp, event, tagTitle)) {

            if (event == XmlPullParser.START_TAG) {
                String tag = XmlParserUtil.getTagName(xpp);

                // Unknown child tags are ignored; a repeated tag overwrites the earlier value.
                switch (tag) {
                    case "ProviderPhoto":
                        // nextText consumes the element's text and leaves the parser on its end
                        // tag, so the next call to next moves past it.
                        imageBytes = CodingUtil.decodeBytes(xpp.nextText());
                        break;
                    case "ProviderPhotoBase64":
                        base64Image = xpp.nextText();
                        break;
                }
            }
            event = xpp.next();
        }
    }

    /**
     * Writes the values of the object to parcel
     *
     * @param out   The Parcel
     * @param flags The flags for the object
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The length is written first so the reading constructor can size its array before calling
        // readByteArray; a null imageBytes is written as an empty array.
        byte[] bytes = imageBytes != null ? imageBytes : new byte[0];
        out.writeInt(bytes.length);
        out.writeByteArray(bytes);
        out.writeString(base64Image);
    }

    /**
     * Describes the kinds of special objects contained in the parcel
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Constructor used for creator, constructs a ProviderBlobImageResponse from the parcel 'in'
     *
     * @param in contains data about a ProviderBlobImageResponse
     */
    public ProviderBlobImageResponse(Parcel in) {
        // Must read in the same order writeToParcel wrote: length, bytes, then the base64 string.
        imageBytes = new byte[in.readInt()];
        in.readByteArray(imageBytes);
        base64Image = in.readString();
    }

    /**
     * Converts the image into a BitmapDrawable, preferring the base64 image when present
     *
     * @return - image as a BitmapDrawable
     */
    public BitmapDrawable toBitmapDrawable(final Context context) {
        byte[] bytes;

        // The base64 field wins whenever it is non-empty; imageBytes is used only as the fallback.
        if (!StringUtil.isNullOrEmpty(base64Image)) {
            // convert base64 image to byte[]
            bytes = Base64.decode(base64Image, Base64.DEFAULT);
        } else { // Otherwise fall back to imageBytes
            bytes = imageBytes;
        }

        // If neither field was filled, bytes is null and this throws; undecodable bytes give a
        // null bitmap.
        Bitmap bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);

        return new BitmapDrawable(context.getResources(), bmp);
    }
}
