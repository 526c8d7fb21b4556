package epic.mychart.android.library.utilities;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

/**
 * Photos kept in memory by key (see CodingUtil.getPhotoKey) while the app runs.
 */
public final class PhotoCacheUtil {
    private static final Map<String, Bitmap> photos = new HashMap<>();

    private PhotoCacheUtil() {
    }

    public static synchronized void cachePhoto(String key, Bitmap photo) {
        photos.put(key, photo);
    }

    public static synchronized Bitmap getCachedPhoto(String key) {
        return photos.get(key);
    }

    public static synchronized void removeCachedPhoto(String key) {
        photos.remove(key);
    }
}
