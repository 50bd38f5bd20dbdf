/*
 * Checks the screen that lists other apps, storing a one-entry app list and an entry flag in
 * preferences before each launch. The first test lays the list out by hand, reads the single row's
 * name and label, waits for the name to become selected, then clicks download and expects a view
 * intent to the app's link. The second shows that the flag decides what back does: opened from
 * settings the screen only finishes, opened from start the app exits.
 */
package com.melrivel.videochat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melrivel.videocall.randomgirls.R;
import com.melrivel.videochat.activity.OtherAppsActivity;

import org.junit.Test;

import unnamed.PrefUtils;

public class OtherAppsTest extends AppTest {

    /**
     * Both preferences are written before open, as the activity reads them while starting; the
     * list is JSON with one entry whose logo points at a local file.
     */
    private OtherAppsActivity otherApps(String flag) {
        PrefUtils.putString("flag", flag);
        PrefUtils.putString("APPLIST", "[{\"app_name\":\"Quiz Time\",\"label\":\"New\",\"logo_url\":\"file:src/main/res/drawable/img1.png\","
                + "\"app_link\":\"https://example.com/quiz\"}]");
        return open(OtherAppsActivity.class).get();
    }

    @Test
    public void listsTheAppsAndDownloadOpensTheLink() {
        OtherAppsActivity otherApps = otherApps("setting");
        RecyclerView list = otherApps.recyclerView;
        // Measuring and laying out in a 1000 by 2000 box makes the recycler create its rows, so
        // child 0 exists for the checks below.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        View row = list.getChildAt(0);
        TextView name = row.findViewById(R.id.txtAppName);
        assertEquals("Quiz Time", name.getText().toString());
        assertEquals("New", ((TextView) row.findViewById(R.id.txtLabel)).getText().toString());
        assertNotNull(row.findViewById(R.id.txtLabel).getAnimation());
        assertEquals(View.GONE, otherApps.progressBar.getVisibility());
        assertFalse(name.isSelected());
        // The name starts unselected and is selected once 2000 ms have passed.
        idle(2000);
        assertTrue(name.isSelected());
        row.findViewById(R.id.btnDownload).performClick();
        Intent open = next();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://example.com/quiz", open.getDataString());
    }

    @Test
    public void backClosesFromSettingsAndExitsFromStart() {
        OtherAppsActivity fromSettings = otherApps("setting");
        assertFalse(exits(() -> fromSettings.findViewById(R.id.imgBack).performClick()));
        assertTrue(fromSettings.isFinishing());
        OtherAppsActivity fromStart = otherApps("start");
        assertTrue(exits(fromStart::onBackPressed));
    }
}
