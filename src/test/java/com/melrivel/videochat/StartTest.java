/*
 * Tests app start-up: the splash screen, the startup screen and the preference helper. The splash
 * tests check that after 2000 ms the startup screen opens with remote config values stored, that
 * with the config file missing it still opens but stores nothing, and that offline it shows a
 * dialog offering retry or exit. The startup tests check the stored video and app lists, the start
 * button, and a back action that depends on IS_MORE_APP.
 */
package com.melrivel.videochat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.WindowManager;

import com.melrivel.videocall.randomgirls.R;
import com.melrivel.videochat.activity.MainActivity;
import com.melrivel.videochat.activity.OtherAppsActivity;
import com.melrivel.videochat.activity.SplashActivity;
import com.melrivel.videochat.activity.StartupActivity;

import org.junit.Test;

import unnamed.PrefUtils;

public class StartTest extends AppTest {

    @Test
    public void appStartSetsUpPreferencesAndSecureWindows() {
        Activity activity = open(StartupActivity.class).get();
        // FLAG_SECURE is set on the startup window, and PrefUtils writes to the default
        // shared-preferences file, named after the package plus _preferences.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
        PrefUtils.putString("KEY", "value");
        assertEquals("value", app.getSharedPreferences(app.getPackageName() + "_preferences", 0).getString("KEY", null));
    }

    @Test
    public void splashStoresRemoteConfigAndOpensStartup() {
        open(SplashActivity.class);
        idle(2000);
        assertEquals(StartupActivity.class.getName(), nextClass());
        assertEquals("Please Rate 5 Star", PrefUtils.getString("RATETEXT"));
        assertTrue(PrefUtils.getBoolean("IS_MORE_APP"));
        assertEquals("placeholder-admob-native", PrefUtils.getString("ADMOB_NATIVE"));
    }

    @Test
    public void splashWithoutDataFileStillOpensStartupStoringNothing() {
        // The firebase.json property is pointed at a missing file and cleared in finally, so later
        // tests read the normal file; RATETEXT then stays unset and reads back empty.
        System.setProperty("firebase.json", "no-such-file.json");
        try {
            open(SplashActivity.class);
            idle(2000);
        } finally {
            System.clearProperty("firebase.json");
        }
        assertEquals(StartupActivity.class.getName(), nextClass());
        assertEquals("", PrefUtils.getString("RATETEXT"));
    }

    @Test
    public void splashOfflineAsksToTryAgainOrExit() {
        offline();
        Activity splash = open(SplashActivity.class).get();
        // Confirming retries while still offline: after 2000 ms nothing has started and the same
        // dialog is showing again, and cancelling that one exits the app and finishes the splash.
        assertEquals("No Internet Connection", sweetDialog(CONFIRM));
        idle(2000);
        assertNull(next());
        assertEquals("No Internet Connection", sweetDialog(0));
        assertTrue(exits(() -> sweetDialog(CANCEL)));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void startupStoresListsAndStartOpensMain() {
        StartupActivity startup = open(StartupActivity.class).get();
        assertTrue(PrefUtils.getString("VIDEOLIST").contains("https://example.com/videos/3.mp4"));
        assertTrue(PrefUtils.getString("APPLIST").contains("Example App Two"));
        startup.findViewById(R.id.btnStart).performClick();
        assertEquals(MainActivity.class.getName(), nextClass());
    }

    @Test
    public void startupBackOpensOtherAppsOnlyWhenMoreAppsIsOn() {
        StartupActivity startup = open(StartupActivity.class).get();
        // IS_MORE_APP is written after open, so back reads it at press time: true opens the other
        // apps screen with flag start, false starts nothing and finishes the startup screen.
        PrefUtils.putBoolean("IS_MORE_APP", true);
        startup.onBackPressed();
        assertEquals(OtherAppsActivity.class.getName(), nextClass());
        assertEquals("start", PrefUtils.getString("flag"));
        PrefUtils.putBoolean("IS_MORE_APP", false);
        startup.onBackPressed();
        assertNull(next());
        assertTrue(startup.isFinishing());
    }
}
