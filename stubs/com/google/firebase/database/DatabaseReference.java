// Stand-in for Firebase Realtime Database (not served by the registry here): the root, read from the JSON file at each call and reported later on the main thread.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class DatabaseReference {
    DatabaseReference() {
    }

    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        final String path = System.getProperty("firebase.json", "stubs/firebase.json");
        Object tree = null;
        Exception error = null;
        try (Reader reader = new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8)) {
            tree = ((Map<?, ?>) new Gson().fromJson(reader, Object.class)).get("database");
        } catch (Exception e) {
            error = e;
        }
        final DataSnapshot snapshot = new DataSnapshot(tree);
        final DatabaseError databaseError = error == null ? null : new DatabaseError(path + ": " + error);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (databaseError == null) {
                    listener.onDataChange(snapshot);
                } else {
                    listener.onCancelled(databaseError);
                }
            }
        });
    }
}
