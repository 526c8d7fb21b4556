// Part of the stand-in for Firebase Remote Config (not served by any registry reachable here): the
// local source its fetch reads instead of the Firebase servers. Not a class of the real library.
package com.google.firebase.remoteconfig;

import androidx.annotation.Nullable;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Where the stand-in {@link FirebaseRemoteConfig} fetches its values from. A test sets them with
 * {@link #serve(Map)}; a run names a properties file ({@code key=value} lines) in the system
 * property {@value #FILE_PROPERTY}. Values set with {@code serve} win over the file. With neither,
 * nothing answers and every fetch fails.
 */
public final class RemoteConfigSource {

    /** System property naming a properties file of remote-config values. */
    public static final String FILE_PROPERTY = "remoteconfig.file";

    @Nullable
    private static Map<String, String> served;

    private RemoteConfigSource() {
    }

    /** Has fetches answer {@code values} (copied); null stops answering. */
    public static synchronized void serve(@Nullable Map<String, String> values) {
        served = values == null ? null : new HashMap<>(values);
    }

    /**
     * The values a fetch gets now.
     *
     * @throws IOException when nothing answers, or the file named by {@value #FILE_PROPERTY}
     *     cannot be read
     */
    static Map<String, String> fetch() throws IOException {
        synchronized (RemoteConfigSource.class) {
            if (served != null) {
                return new HashMap<>(served);
            }
        }
        String file = System.getProperty(FILE_PROPERTY);
        if (file == null || file.isEmpty()) {
            throw new IOException("No remote config source: none served and " + FILE_PROPERTY + " is not set");
        }
        Path path = Paths.get(file);
        Properties properties = new Properties();
        try (Reader reader = Files.newBufferedReader(path, StandardCharsets.UTF_8)) {
            properties.load(reader);
        }
        Map<String, String> values = new HashMap<>();
        for (String key : properties.stringPropertyNames()) {
            values.put(key, properties.getProperty(key));
        }
        return values;
    }
}
