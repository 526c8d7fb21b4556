package com.brivitra.patientengagement.core.component;

import androidx.annotation.Nullable;

import java.util.EnumMap;
import java.util.Map;

/**
 * The registry of component APIs: a component registers its API under its key, and the others
 * look it up there. A component that is not part of the app is simply not registered.
 */
public final class ComponentAPIProvider {
    private static final ComponentAPIProvider INSTANCE = new ComponentAPIProvider();

    /**
     * EnumMap is not thread-safe, so every read and write goes through the synchronized methods
     * below.
     */
    private final Map<ComponentAPIKey, IComponentAPI> apis = new EnumMap<>(ComponentAPIKey.class);

    private ComponentAPIProvider() {
    }

    public static ComponentAPIProvider getComponentAPIProvider() {
        return INSTANCE;
    }

    /**
     * Registers a component's API, replacing the one registered before under the key; null removes
     * it.
     */
    public synchronized void register(ComponentAPIKey key, @Nullable IComponentAPI api) {
        if (api == null) {
            apis.remove(key);
        } else {
            apis.put(key, api);
        }
    }

    /**
     * @return the API registered under the key, or null when none is or it is not of that type
     */
    @Nullable
    public synchronized <T> T get(ComponentAPIKey key, Class<T> type) {
        IComponentAPI api = apis.get(key);
        // isInstance is false for null, so a missing key and a wrong type both give null instead
        // of a ClassCastException.
        return type.isInstance(api) ? type.cast(api) : null;
    }
}
