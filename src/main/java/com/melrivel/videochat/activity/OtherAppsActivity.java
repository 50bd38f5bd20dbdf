/*
 * Shows a list of apps decoded from JSON stored in preferences under "APPLIST", with a progress
 * bar visible until the adapter is attached. What Back does depends on the "flag" preference.
 */
package com.melrivel.videochat.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.melrivel.videocall.randomgirls.R;
import com.melrivel.videochat.adapter.AmazingAppsAdapter;
import com.melrivel.videochat.modeldata.MoreApps;

import java.util.ArrayList;
import java.util.List;

import unnamed.PrefUtils;
import unnamed.BackClickListener;

public class OtherAppsActivity extends AppCompatActivity {
    public List<MoreApps> amazingAppsArrayList;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_apps);
        recyclerView = findViewById(R.id.recyclerView);
        progressBar = findViewById(R.id.progressBar);
        progressBar.setVisibility(View.VISIBLE);

        ImageView img_back = findViewById(R.id.imgBack);

        try {
            amazingAppsArrayList = new ArrayList<>();

            Gson gson = new Gson();
            String json = PrefUtils.getString("APPLIST","");
            // The TypeToken subclass carries the full generic type, so Gson builds MoreApps
            // elements and not generic maps.
            amazingAppsArrayList = gson.fromJson(json, new MoreAppsListType(this).getType());

            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setHasFixedSize(true);

            AmazingAppsAdapter mAdapter = new AmazingAppsAdapter(amazingAppsArrayList, this);
            recyclerView.setAdapter(mAdapter);
            // This is reached only when decoding and adapter setup succeed. After an exception the
            // progress bar stays visible.
            progressBar.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();

        }

        img_back.setOnClickListener(new BackClickListener(this));

    }

    @Override
    public void onBackPressed() {
        // If "flag" is "start" or absent, the whole task is finished and the process exits. If it
        // is "setting", only this screen closes. Any other value leaves Back doing nothing.
        if (PrefUtils.getString("flag","start").equals("start")){
            finishAffinity();
            System.exit(0);
        } else if (PrefUtils.getString("flag","setting").equals("setting")){
            finish();
        }
    }
}
