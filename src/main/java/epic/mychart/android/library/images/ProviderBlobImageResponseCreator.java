/*
 * Rebuilds ProviderBlobImageResponse objects from a parcel through that class's parcel
 * constructor, and makes arrays of them for unparcelling.
 */
package epic.mychart.android.library.images;

import android.os.Parcel;
import android.os.Parcelable;

public class ProviderBlobImageResponseCreator implements Parcelable.Creator<ProviderBlobImageResponse> {
    @Override
    public ProviderBlobImageResponse createFromParcel(Parcel in) {
        return new ProviderBlobImageResponse(in);
    }

    @Override
    public ProviderBlobImageResponse[] newArray(int size) {
        return new ProviderBlobImageResponse[size];
    }
}
