/*
 * Gates app launch: onCreate starts an AdMob interstitial load and an anonymous Firebase sign-in
 * whose result is not used, and each onResume checks connectivity through NetworkUtils. When
 * connected, loadRemoteConfig sets a zero fetch interval and in-app defaults, then fetches and
 * activates Remote Config. On success it copies each key into PrefUtils, where SearchingActivity
 * reads its ad unit IDs. Whether the fetch succeeds or fails, it then waits 1000 ms, asks
 * AdManager to show the interstitial and opens StartupActivity in that callback. When offline, a
 * non-cancelable dialog offers either a retry of loadRemoteConfig or an exit of the whole task.
 */
package com.melrivel.videochat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.melrivel.videocall.randomgirls.R;

import java.util.HashMap;
import java.util.Map;

import unnamed.NetworkUtils;
import unnamed.PrefUtils;
import unnamed.AdManager;

/**
 * Splash screen. It starts anonymous sign-in, fetches Remote Config and stores the values through
 * PrefUtils.putString and PrefUtils.putBoolean, then opens StartupActivity once the
 * AdManager.getInstance().showAdmobInterstitial callback arrives.
 */
public class SplashActivity extends AppCompatActivity {

    public FirebaseAuth mAuth;
    /**
     * Initialised at construction and fetched again in loadRemoteConfig; the completion listener
     * reads its values from this field.
     */
    public FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Begins loading early; the matching showAdmobInterstitial call comes only after the
        // config fetch and a 1000 ms delay.
        AdManager.getInstance().loadAdmobInterstitial(this, getString(R.string.ADMOB_FULLSCREEN));

        mAuth = FirebaseAuth.getInstance();
        // The completion is ignored, so navigation neither waits on nor depends on sign-in.
        mAuth.signInAnonymously().addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(@NonNull Task<AuthResult> task) {


            }
        });


    }

    @Override
    public void onResume() {
        super.onResume();
        // A status of 0 takes the offline branch; any other value counts as connected.
        int status = NetworkUtils.getConnectivityStatus(this);
        // Runs on every resume, so coming back to this screen starts the fetch again.
        if (status != 0) {
            loadRemoteConfig();
        } else {
            try {
                SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE);
                // Not cancelable, so the user has to choose between retrying and exiting.
                dialog.setCancelable(false);
                dialog.setTitleText("No Internet Connection")
                        .setContentText("Please turn on mobile network or Wi-Fi in Settings.")
                        .setConfirmText("Try Again")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismiss();
                                // Retries through loadRemoteConfig, which checks connectivity
                                // again and shows its own dialog if the device is still offline.
                                loadRemoteConfig();
                            }
                        })
                        .setCancelButton("Later", new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismiss();
                                // finishAffinity closes the activities of this task, then
                                // System.exit ends the process.
                                finishAffinity();
                                System.exit(0);

                            }
                        })
                        .show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Also reached from the retry buttons, so it repeats the connectivity check rather than
     * relying on the caller.
     */
    public final void loadRemoteConfig() {
        int status = NetworkUtils.getConnectivityStatus(this);
        if (status != 0) {
            try {
                mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

                // Fetch without a minimum interval
                FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                        .setMinimumFetchIntervalInSeconds(0)
                        .build();
                // Applied asynchronously; the fetch below is started without waiting for this
                // task.
                mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);

                // In-app defaults used until remote values are fetched
                Map<String, Object> defaultConfigMap = new HashMap<>();
                defaultConfigMap.put("ADMOB_BANNER", getResources().getString(R.string.ADMOB_BANNER));
                defaultConfigMap.put("ADMOB_FULLSCREEN", getResources().getString(R.string.ADMOB_FULLSCREEN));
                defaultConfigMap.put("ADMOB_NATIVE", getResources().getString(R.string.ADMOB_NATIVE));


                defaultConfigMap.put("FB_BANNER", getResources().getString(R.string.FB_BANNER));
                defaultConfigMap.put("FB_FULLSCREEN", getResources().getString(R.string.FB_FULLSCREEN));
                defaultConfigMap.put("FB_NATIVE", getResources().getString(R.string.FB_NATIVE));
                defaultConfigMap.put("FB_NATIVE_BANNER", getResources().getString(R.string.FB_Native_Banner));

                defaultConfigMap.put("MORE_APP_LINK", "");
                defaultConfigMap.put("APP_LINK", "");
                defaultConfigMap.put("SECRETVALUE", getResources().getString(R.string.DATAKEY));
                defaultConfigMap.put("QUREKA_LINK", getString(R.string.QUREKA));
                defaultConfigMap.put("RATETEXT", "Please Rate 5 Star");


                // Boolean defaults, so getBoolean yields false for these flags when the server
                // does not supply them.
                defaultConfigMap.put("IS_MORE_APP", false);
                defaultConfigMap.put("FORCE_REVIEW", false);
                defaultConfigMap.put("IS_QUREKA", false);

                mFirebaseRemoteConfig.setDefaultsAsync(defaultConfigMap);
                // The listener is tied to this activity; success means both the fetch and the
                // activation completed.
                mFirebaseRemoteConfig.fetchAndActivate()
                        .addOnCompleteListener(this, new OnCompleteListener<Boolean>() {
                            @Override
                            public void onComplete(@NonNull Task<Boolean> task) {
                                // Values come from the activated config, falling back to the
                                // defaults above for keys the server lacks.
                                if (task.isSuccessful()) {
                                    // Store the fetched values
                                    String googleBannerId = mFirebaseRemoteConfig.getString("ADMOB_BANNER");
                                    // PrefUtils keys match the Remote Config keys, which is how
                                    // the PrefUtils.getString lookups in SearchingActivity find
                                    // these IDs.
                                    PrefUtils.putString("ADMOB_BANNER", googleBannerId);
                                    String googleFullScreenAuthId = mFirebaseRemoteConfig.getString("ADMOB_FULLSCREEN");
                                    PrefUtils.putString("ADMOB_FULLSCREEN", googleFullScreenAuthId);
                                    String googleNativeId = mFirebaseRemoteConfig.getString("ADMOB_NATIVE");
                                    PrefUtils.putString("ADMOB_NATIVE", googleNativeId);


                                    String facebookNativeId = mFirebaseRemoteConfig.getString("FB_NATIVE");
                                    PrefUtils.putString("FB_NATIVE", facebookNativeId);
                                    String facebookBannerId = mFirebaseRemoteConfig.getString("FB_BANNER");
                                    PrefUtils.putString("FB_BANNER", facebookBannerId);
                                    String facebookFullScreenId = mFirebaseRemoteConfig.getString("FB_FULLSCREEN");
                                    PrefUtils.putString("FB_FULLSCREEN", facebookFullScreenId);
                                    String fbNativeBanner = mFirebaseRemoteConfig.getString("FB_NATIVE_BANNER");
                                    PrefUtils.putString("FB_NATIVE_BANNER", fbNativeBanner);


                                    String rateText = mFirebaseRemoteConfig.getString("RATETEXT");
                                    PrefUtils.putString("RATETEXT", rateText);

                                    String dataK = mFirebaseRemoteConfig.getString("SECRETVALUE");
                                    PrefUtils.putString("SECRETVALUE", dataK);

                                    String morelink = mFirebaseRemoteConfig.getString("MORE_APP_LINK");
                                    PrefUtils.putString("MORE_APP_LINK", morelink);

                                    String appLink = mFirebaseRemoteConfig.getString("APP_LINK");
                                    PrefUtils.putString("APP_LINK", appLink);

                                    String qurekaLink = mFirebaseRemoteConfig.getString("QUREKA_LINK");
                                    PrefUtils.putString("QUREKA_LINK", qurekaLink);

                                    // getBoolean returns a primitive, which is boxed here before
                                    // being passed to putBoolean.
                                    Boolean moreApp = mFirebaseRemoteConfig.getBoolean("IS_MORE_APP");
                                    PrefUtils.putBoolean("IS_MORE_APP", moreApp);

                                    Boolean force_review = mFirebaseRemoteConfig.getBoolean("FORCE_REVIEW");
                                    PrefUtils.putBoolean("FORCE_REVIEW", force_review);

                                    Boolean isQureka = mFirebaseRemoteConfig.getBoolean("IS_QUREKA");
                                    PrefUtils.putBoolean("IS_QUREKA", isQureka);

                                    // Wait 1000 ms, then show the AdMob interstitial, unless the
                                    // user has left the splash meanwhile. Whatever callbackCode
                                    // arrives, StartupActivity opens and the splash finishes.
                                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // isFinishing is true after finish() or a back press;
                                            // a paused activity that has not finished still
                                            // proceeds.
                                            if (isFinishing()) {
                                                return;
                                            }
                                            AdManager.getInstance().showAdmobInterstitial(1000, false, false, new AdManager.AdLoadCallback() {
                                                @Override
                                                public void onResult(int callbackCode) {
                                                    // Navigation happens only inside this callback, so
                                                    // the splash stays on screen until AdManager reports
                                                    // a result.
                                                    Intent intent1 = new Intent(SplashActivity.this, StartupActivity.class);
                                                    startActivity(intent1);
                                                    finish();
                                                }
                                            });
                                        }
                                    }, 1000);

                                } else {

                                    // A failed fetch takes the same delayed path without storing
                                    // anything, so PrefUtils keeps whatever it held before.
                                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (isFinishing()) {
                                                return;
                                            }
                                            AdManager.getInstance().showAdmobInterstitial(1000, false, false, new AdManager.AdLoadCallback() {
                                                @Override
                                                public void onResult(int callbackCode) {
                                                    Intent intent1 = new Intent(SplashActivity.this, StartupActivity.class);
                                                    startActivity(intent1);
                                                    finish();
                                                }
                                            });
                                        }
                                    }, 1000);
                                }
                            }
                        });

            } catch (Exception e) {
                // An exception while setting up the fetch is only printed; no dialog or navigation
                // follows, so the splash stays until the next onResume.
                e.printStackTrace();
            }


        } else {

            // Same dialog as the offline branch in onResume; its retry calls this method again,
            // looping until the device is connected or the user exits.
            SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE);
            dialog.setCancelable(false);
            dialog.setTitleText("No Internet Connection")
                    .setContentText("Please turn on mobile network or Wi-Fi in Settings.")
                    .setConfirmText("Try Again")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismiss();
                            loadRemoteConfig();
                        }
                    })
                    .setCancelButton("Later", new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismiss();
                            finishAffinity();
                            System.exit(0);

                        }
                    })
                    .show();
        }
    }

}
