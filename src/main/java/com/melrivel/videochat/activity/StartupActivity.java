/*
 * Reads the whole database root once and stores its VIDEOLIST and APPLIST children in preferences
 * as Gson JSON text through PrefUtils. The Start button goes through AdManager's AdMob
 * interstitial with a 10000 ms gap. MainActivity opens from that callback, which runs after an ad
 * closes or at once when no ad is shown. Back opens OtherAppsActivity with flag "start" or
 * finishes, depending on IS_MORE_APP.
 */
package com.melrivel.videochat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.melrivel.videocall.randomgirls.R;

import unnamed.PrefUtils;
import unnamed.AdManager;

/**
 * Opened by the splash. It stores the video list and the app list from the database as JSON, for
 * RoomActivity and OtherAppsActivity, and Start opens MainActivity.
 */
public class StartupActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_startup);

        // A single-value listener reads once and then detaches, so later database changes don't
        // rewrite the stored lists. The read is asynchronous, so Start can be pressed before
        // anything is stored.
        FirebaseDatabase.getInstance().getReference().addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                Gson gson = new Gson();
                PrefUtils.putString("VIDEOLIST", gson.toJson(snapshot.child("VIDEOLIST").getValue()));
                PrefUtils.putString("APPLIST", gson.toJson(snapshot.child("APPLIST").getValue()));
            }

            // A failed read writes nothing, so values stored by an earlier launch stay in
            // preferences.
            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });

        findViewById(R.id.btnStart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If a full-screen ad was shown less than 10000 ms ago, or none is loaded, the
                // callback gets 0 immediately.
                AdManager.getInstance().showAdmobInterstitial(10000, false, false, new AdManager.AdLoadCallback() {
                    @Override
                    public void onResult(int callbackCode) {
                        // Runs for result 0 and for result 1, so MainActivity opens whether or not
                        // an ad appeared.
                        startActivity(new Intent(StartupActivity.this, MainActivity.class));
                    }
                });
            }
        });
    }

    @Override
    public void onBackPressed() {
        // getBoolean defaults to false, so back finishes unless IS_MORE_APP has been stored as
        // true.
        if (PrefUtils.getBoolean("IS_MORE_APP")) {
            PrefUtils.putString("flag", "start");
            startActivity(new Intent(this, OtherAppsActivity.class));
        } else {
            finish();
        }
    }
}
