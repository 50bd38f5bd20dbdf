// Stand-in for Firebase Realtime Database (not served by the registry here): a node of the tree as plain Java values (Map, List, String, Number, Boolean or null).
package com.google.firebase.database;

import java.util.Map;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public DataSnapshot child(String path) {
        return new DataSnapshot(value instanceof Map ? ((Map<?, ?>) value).get(path) : null);
    }

    public Object getValue() {
        return value;
    }
}
