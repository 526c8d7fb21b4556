// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig of Firebase Remote Config (not
// served by any registry reachable here); only the members the app uses. Fetches read the local
// RemoteConfigSource instead of the Firebase servers.
package com.google.firebase.remoteconfig;

import androidx.annotation.NonNull;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The app's remote config: string values by key, fetched from {@link RemoteConfigSource} and made
 * active by {@link #fetchAndActivate()}. A fetch reads the source each time (the minimum fetch
 * interval of the settings is kept but not applied) and fails when nothing answers; the active
 * values then stay as they were.
 */
public class FirebaseRemoteConfig {

    /** Value of a key that has no active value. */
    public static final String DEFAULT_VALUE_FOR_STRING = "";

    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private final Executor fetchExecutor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "remote-config-fetch");
        thread.setDaemon(true);
        return thread;
    });
    private Map<String, String> active = new HashMap<>();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    private FirebaseRemoteConfig() {
    }

    /** The one remote config of the app. */
    @NonNull
    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    /** Keeps {@code settings}. */
    @NonNull
    public Task<Void> setConfigSettingsAsync(@NonNull FirebaseRemoteConfigSettings settings) {
        synchronized (this) {
            this.settings = settings;
        }
        return Tasks.forResult(null);
    }

    /**
     * Fetches the values off the main thread and makes them the active ones. The task's result is
     * true when that changed the active values, false when they were already current; it fails
     * when the source does not answer.
     */
    @NonNull
    public Task<Boolean> fetchAndActivate() {
        // Each call reads the source again, unlike the real library, which hands back its cached
        // values until the minimum fetch interval has passed.
        return Tasks.call(fetchExecutor, () -> {
            Map<String, String> fetched = RemoteConfigSource.fetch();
            synchronized (this) {
                boolean changed = !fetched.equals(active);
                active = fetched;
                return changed;
            }
        });
    }

    /** The active value of {@code key}, or {@link #DEFAULT_VALUE_FOR_STRING} when it has none. */
    @NonNull
    public synchronized String getString(@NonNull String key) {
        String value = active.get(key);
        return value == null ? DEFAULT_VALUE_FOR_STRING : value;
    }
}
