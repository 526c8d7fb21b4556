package com.brivitra.patientengagement.core.component;

import androidx.annotation.Nullable;

import java.util.EnumMap;
import java.util.Map;

/**
 * The registry of component APIs: a component registers its API at start, others look it up.
 */
public final class ComponentAPIProvider {
    private static final ComponentAPIProvider INSTANCE = new ComponentAPIProvider();

    private final Map<ComponentAPIKey, IComponentAPI> apis = new EnumMap<>(ComponentAPIKey.class);

    private ComponentAPIProvider() {
    }

    public static ComponentAPIProvider getComponentAPIProvider() {
        return INSTANCE;
    }

    public synchronized void register(ComponentAPIKey key, IComponentAPI api) {
        apis.put(key, api);
    }

    /**
     * @return the API registered under the key, or null when none is or it is of another type
     */
    @Nullable
    public synchronized <T> T get(ComponentAPIKey key, Class<T> type) {
        IComponentAPI api = apis.get(key);
        return type.isInstance(api) ? type.cast(api) : null;
    }
}
