/*
 * Third tab: inflates fragment_other and wires three rows to values held in preferences. Share
 * sends APP_LINK as plain text. More apps opens OtherAppsActivity with flag "setting" when
 * IS_MORE_APP is true, and otherwise views MORE_APP_LINK. The Qureka row's visibility comes from
 * IS_QUREKA and is fixed when the view is created. Every link and flag is read at click time, so a
 * preference changed later takes effect on the next tap.
 */
package com.melrivel.videochat.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.melrivel.videocall.randomgirls.R;
import com.melrivel.videochat.activity.OtherAppsActivity;

import unnamed.PrefUtils;

/**
 * Third tab: share the app, more apps, and Play &amp; Win when IS_QUREKA is on.
 */
public class OtherFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_other, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(R.id.layoutShare).setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            // A missing APP_LINK gives "" from PrefUtils, so the shared text is empty rather than
            // null.
            intent.putExtra(Intent.EXTRA_TEXT, PrefUtils.getString("APP_LINK"));
            startActivity(intent);
        });

        view.findViewById(R.id.layoutMoreApps).setOnClickListener(v -> {
            if (PrefUtils.getBoolean("IS_MORE_APP")) {
                PrefUtils.putString("flag", "setting");
                startActivity(new Intent(getActivity(), OtherAppsActivity.class));
            } else {
                openLink(PrefUtils.getString("MORE_APP_LINK"));
            }
        });

        View layoutQureka = view.findViewById(R.id.layoutQureka);
        // Evaluated once here; turning IS_QUREKA on later doesn't show the row until the view is
        // recreated.
        layoutQureka.setVisibility(PrefUtils.getBoolean("IS_QUREKA") ? View.VISIBLE : View.GONE);
        layoutQureka.setOnClickListener(v -> openLink(PrefUtils.getString("QUREKA_LINK")));
    }

    /**
     * Uri.parse accepts any string, including "". Any exception from startActivity, such as no app
     * to handle the link, is printed and swallowed, so a bad link does nothing visible.
     */
    public void openLink(String link) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
