package com.brivitra.patientengagement.core.utilities;

import android.net.Uri;

import androidx.annotation.Nullable;

import java.util.List;
import java.util.Locale;

/**
 * Helpers for the web screens.
 */
public final class WebUtil {
    private WebUtil() {
    }

    /**
     * @param allowedHosts the hosts the web-session service allowed for the page
     * @return whether the URL may be opened inside the app: an http(s) URL whose host is one of the
     * allowed hosts or below one of them
     */
    public static boolean applicationShouldHandleUrlWithAllowedHosts(String url, @Nullable List<String> allowedHosts) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        // A null list, a URL with no host, or any scheme but http or https is refused.
        if (allowedHosts == null || host == null
                || !("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))) {
            return false;
        }
        // Locale.US keeps the lower-casing independent of the device language.
        host = host.toLowerCase(Locale.US);
        for (String allowed : allowedHosts) {
            String allowedHost = allowed.toLowerCase(Locale.US);
            // The leading dot stops lookalikes: with "example.org" allowed, "a.example.org" passes
            // but "badexample.org" does not.
            if (host.equals(allowedHost) || host.endsWith("." + allowedHost)) {
                return true;
            }
        }
        return false;
    }
}
