/*
 * Keeps bitmaps in a process-wide map guarded by the class lock, so they last only while the
 * process runs, and keeps boolean flags in a private SharedPreferences file that stays on the
 * device. The two stores are separate: photo calls never touch the flags.
 */
package epic.mychart.android.library.utilities;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

/**
 * Photos kept in memory by key (see CodingUtil.getPhotoKey) while the app runs, and flags kept on
 * the device.
 */
public final class PhotoCacheUtil {
    /**
     * Unbounded: a bitmap stays referenced until removeCachedPhoto drops its key.
     */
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

    public static void putBoolean(String key, boolean value) {
        // apply() writes to disk in the background; a read right after already sees the new value.
        flags().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return flags().getBoolean(key, defaultValue);
    }

    private static SharedPreferences flags() {
        return AppSession.getApplicationContext().getSharedPreferences("wp_cache_flags", Context.MODE_PRIVATE);
    }
}
