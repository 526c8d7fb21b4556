package epic.mychart.android.library.custominterfaces;

import android.os.Parcelable;

import epic.mychart.android.library.utilities.XmlParserUtil;

/**
 * A server answer (or a part of one) that is read from XML and carried in Parcels.
 * parseXml is called with the parser on the element's start tag and reads up to its end tag.
 */
public interface IParcelable extends Parcelable, XmlParserUtil.XmlReadable {
}
