// Stand-in for Firebase Remote Config (not served by the registry here): reads its "server" values from stubs/firebase.json (or the file the system property firebase.json names).
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();
    private final Map<String, Object> defaults = new HashMap<>();
    private final Map<String, Object> activated = new HashMap<>();

    private FirebaseRemoteConfig() {
    }

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
        this.defaults.clear();
        this.defaults.putAll(defaults);
        return Tasks.forResult(null);
    }

    /**
     * Reads the local file instead of a server and gives true on every success, where the real
     * call gives false when nothing new was activated.
     */
    public synchronized Task<Boolean> fetchAndActivate() {
        File file = new File(System.getProperty("firebase.json", "stubs/firebase.json"));
        Map<String, Object> fetched = new HashMap<>();
        try {
            if (!file.isFile()) {
                throw new FileNotFoundException(file.getPath());
            }
            try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
                JsonObject values = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("remote_config");
                if (values != null) {
                    for (Map.Entry<String, JsonElement> e : values.entrySet()) {
                        fetched.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                    }
                }
            }
        } catch (Exception e) {
            return Tasks.forException(e);
        }
        activated.clear();
        activated.putAll(fetched);
        return Tasks.forResult(true);
    }

    public synchronized String getString(String key) {
        Object value = activated.containsKey(key) ? activated.get(key) : defaults.get(key);
        return value == null ? "" : String.valueOf(value);
    }

    /**
     * Only "true", in any case, counts as true here; the real class also accepts values such as 1,
     * yes and on.
     */
    public boolean getBoolean(String key) {
        return Boolean.parseBoolean(getString(key).trim());
    }
}
