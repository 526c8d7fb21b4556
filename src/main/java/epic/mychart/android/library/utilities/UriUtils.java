package epic.mychart.android.library.utilities;

import android.net.Uri;

/**
 * Helpers for URIs.
 */
public final class UriUtils {
    private UriUtils() {
    }

    /**
     * @return the URI with the query parameter set to the value: added, or replacing the values it
     * had
     */
    public static Uri addQueryParameter(Uri uri, String name, String value) {
        // The query is rebuilt so that every earlier value of name is dropped. Other parameters
        // keep their order and name goes last: "?a=1&b=2&a=3" with a=9 gives "?b=2&a=9".
        Uri.Builder builder = uri.buildUpon().clearQuery();
        for (String existing : uri.getQueryParameterNames()) {
            if (!existing.equals(name)) {
                for (String existingValue : uri.getQueryParameters(existing)) {
                    builder.appendQueryParameter(existing, existingValue);
                }
            }
        }
        return builder.appendQueryParameter(name, value).build();
    }
}
