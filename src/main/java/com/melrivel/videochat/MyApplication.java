/*
 * Sets up process-wide services when the app process starts: the ad network, Firebase with on-disk
 * caching for the realtime database, the shared preferences store that PrefUtils reads, and
 * OneSignal push notifications. It also registers a lifecycle callback so that each activity
 * created afterwards gets a window flag that keeps its contents out of screenshots and screen
 * recordings. Application.onCreate runs before any activity is created, so every screen can rely
 * on these being ready.
 */
package com.melrivel.videochat;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.facebook.ads.AudienceNetworkAds;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.database.FirebaseDatabase;
import com.onesignal.OneSignal;

import unnamed.PrefUtils;

public class MyApplication extends MultiDexApplication {

    @Override
    public void onCreate() {
        super.onCreate();

        AudienceNetworkAds.initialize(this);
        FirebaseApp.initializeApp(this);
        FirebaseAnalytics.getInstance(this);
        // The Firebase database SDK only accepts setPersistenceEnabled before the instance is used
        // in any other way. Calling it here, ahead of any activity, keeps that order.
        FirebaseDatabase.getInstance().setPersistenceEnabled(true);


        MultiDex.install(this);

        // Registering the callback in onCreate means every activity, including the first one, is
        // created after it exists and so receives the flag.
        setSecureWindows();
        String packageName = getPackageName();
        if (TextUtils.isEmpty(packageName)) {
            packageName = getPackageName();
        }
        // PrefUtils.preferences is shared static state assigned once here, so any PrefUtils read
        // depends on this line having run. The "<package>_preferences" name matches the file
        // Android uses for default shared preferences.
        PrefUtils.preferences = getSharedPreferences(packageName + "_preferences", Context.MODE_PRIVATE);


        // Notifications that arrive while the app is in the foreground are shown as system
        // notifications rather than in-app alerts. The device is unsubscribed while notifications
        // are turned off in system settings.
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();
    }


    // Blocks screenshots and screen recording in every activity.
    public final void setSecureWindows() {
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStopped(@NonNull final Activity activity) {
            }

            @Override
            public void onActivityStarted(@NonNull final Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull final Activity activity,
                                                    @NonNull final Bundle outState) {
            }

            @Override
            public void onActivityResumed(@NonNull final Activity activity) {
            }

            @Override
            public void onActivityPaused(@NonNull final Activity activity) {
            }

            @Override
            public void onActivityDestroyed(@NonNull final Activity activity) {
            }

            @Override
            public void onActivityCreated(@NonNull final Activity activity,
                                          @Nullable final Bundle savedInstanceState) {
                // The flag is applied while the activity is being created, before its window is
                // first drawn. The other callbacks are left empty because only creation matters
                // here.
                activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            }
        });
    }
}
