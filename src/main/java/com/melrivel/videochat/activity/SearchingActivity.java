/*
 * Runs the search screen: onCreate binds the views, then starts three asynchronous requests whose
 * listeners decide what becomes visible. These are a Facebook native ad, a Facebook banner and an
 * AdManager interstitial. The native listener renders through adShowFacebook on success, and on
 * error swaps facebookNative for layoutNative with an AdMob native from AdManager. The banner
 * listener falls back to an adaptive AdMob banner built by loadAdmobBanner and sized by getAdSize.
 * The interstitial callback schedules the reveal of btnCall on the main-thread handler, and
 * onDestroy destroys the three ad objects and clears that handler's pending posts.
 */
package com.melrivel.videochat.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Display;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.melrivel.videocall.randomgirls.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.PrefUtils;
import unnamed.CallClickListener;
import unnamed.AdManager;

/**
 * Search screen. It shows a Facebook native ad and a Facebook banner, switches to AdMob when a
 * Facebook request reports an error, and reveals the call button 4 seconds after the AdManager
 * callback arrives.
 */
public class SearchingActivity extends AppCompatActivity {
    public Button btnCall;
    public View layoutNative;
    public static final int DEFAULT_VALUE = 0;
    public TextView txtSearch;
    /**
     * Carries the delayed reveal of btnCall; onDestroy removes its pending posts so none runs
     * after the screen is gone.
     */
    public Handler handler;
    /**
     * Added to adContainer in onCreate; its error path appends an AdMob banner to the same
     * container.
     */
    public com.facebook.ads.AdView adViewFb;
    // Native Facebook

    public NativeAd nativeAdFb;
    public NativeAdLayout facebookNative;
    public LinearLayout linearLayoutFbNative;
    public LinearLayout adContainer;
    /**
     * Created only in the Facebook banner's error callback, so it stays null when that banner
     * loads; onDestroy checks for null before destroying it.
     */
    public AdView adViewAdmob;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search);
        // Bound to the main looper so the delayed Runnables change views on the UI thread.
        handler = new Handler(Looper.getMainLooper());
        btnCall = findViewById(R.id.btnCall);
        txtSearch = findViewById(R.id.txtSearch);
        facebookNative = findViewById(R.id.fb_native);
        layoutNative = findViewById(R.id.layoutNative);
        adContainer = findViewById(R.id.banner_container);
        // The Facebook container starts visible and the AdMob native slot hidden; only the native
        // onError callback inverts this.
        facebookNative.setVisibility(View.VISIBLE);
        layoutNative.setVisibility(View.GONE);

        try {
            // The placement ID is the value stored under FB_NATIVE, with the bundled resource
            // string as the default; any exception while building or starting the load is printed
            // and leaves the screen without a native ad.
            nativeAdFb = new NativeAd(SearchingActivity.this, PrefUtils.getString("FB_NATIVE",getResources().getString(R.string.FB_NATIVE)));
            NativeAd.NativeLoadAdConfig loadAdConfig = nativeAdFb.buildLoadAdConfig().withAdListener(new com.facebook.ads.NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {

                }

                @Override
                public void onError(Ad ad, AdError adError) {

                    // Hide the Facebook container and show layoutNative before the AdManager
                    // request, so the fallback has a visible place. Its callback code is ignored.
                    facebookNative.setVisibility(View.GONE);
                    layoutNative.setVisibility(View.VISIBLE);
                    AdManager.getInstance().loadAdmobNative(SearchingActivity.this, PrefUtils.getString("ADMOB_NATIVE",getString(R.string.ADMOB_NATIVE)), new AdManager.AdLoadCallback() {
                        @Override
                        public void onResult(int callbackCode) {

                        }
                    });
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Ignores a callback for any ad other than the current nativeAdFb, so only the
                    // ad this screen requested is rendered.
                    if (nativeAdFb == null || nativeAdFb != ad) {
                        return;
                    }
                    // Inflate Native Ad to into Container
                    adShowFacebook();
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            }).withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL).build();
            // The load is asynchronous; the listener above decides what is shown once the result
            // arrives.
            nativeAdFb.loadAd(loadAdConfig);
        } catch (
                Exception e) {
            e.printStackTrace();
        }

        // Banner Facebook

        adViewFb = new com.facebook.ads.AdView(this, PrefUtils.getString("FB_BANNER", getString(R.string.FB_BANNER)), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        // Attached before loading; loadAdmobBanner later appends the AdMob view after it in the
        // same container.
        adContainer.addView(adViewFb);
        AdListener listener1 = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // The only place the AdMob view is created; loadAdmobBanner needs this field set
                // before it is called.
                adViewAdmob = new AdView(SearchingActivity.this);
                loadAdmobBanner();


            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };
        com.facebook.ads.AdView.AdViewLoadConfig loadAdConfig = adViewFb.buildLoadAdConfig().withAdListener(listener1).build();
        adViewFb.loadAd(loadAdConfig);

        // Callback code 2 shows the AdMob interstitial before the delayed reveal. Every other code
        // goes straight to the reveal.
        AdManager.getInstance().showFacebookInterstitial(this, 30000, true, false, new AdManager.InterstitialCallback() {
            @Override
            public void onResult(int callbackCode) {
                // Code 2: show the interstitial again before revealing the call button
                if (callbackCode == 2) {
                    // Both branches end in the same 4000 ms delayed reveal; this one first waits
                    // for the AdMob interstitial's callback, whatever code it carries.
                    AdManager.getInstance().showAdmobInterstitial(30000, true, false, new AdManager.AdLoadCallback() {
                        @Override
                        public void onResult(int callbackCode) {
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {


                                    // Runs on the main looper 4000 ms after the callback, unless
                                    // onDestroy has removed it first.
                                    btnCall.setVisibility(View.VISIBLE);
                                    txtSearch.setVisibility(View.GONE);
                                }
                            }, 4000);
                        }
                    });
                } else {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            btnCall.setVisibility(View.VISIBLE);
                            txtSearch.setVisibility(View.GONE);
                        }
                    }, 4000);
                }
            }
        });

        // Click handling comes entirely from CallClickListener; nothing is overridden here.
        btnCall.setOnClickListener(new CallClickListener() {

        });

    }

    /**
     * Sizes, attaches and loads adViewAdmob, so it must run after that field is created, as the
     * Facebook banner's onError does. The ad unit is the value stored under ADMOB_BANNER, with the
     * resource string as the default.
     */
    private void loadAdmobBanner() {
        AdSize adSize = getAdSize();
        adViewAdmob.setAdSize(adSize);
        adViewAdmob.setAdUnitId(PrefUtils.getString("ADMOB_BANNER",getString(R.string.ADMOB_BANNER)));
        adContainer.addView(adViewAdmob);

        AdRequest adRequest = new AdRequest.Builder().build();

        adViewAdmob.loadAd(adRequest);
        adViewAdmob.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdFailedToLoad(int i) {
                // Hides the whole container, including the Facebook banner added earlier;
                // INVISIBLE still keeps its layout space.
                adContainer.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLoaded() {

                // Makes the container visible once the AdMob banner has content.
                adContainer.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Computes an anchored adaptive banner size for the full screen width in dp. Example:
     * widthPixels 1080 at density 3.0 gives 360, which is passed to the AdMob helper for the
     * current orientation.
     */
    private AdSize getAdSize() {

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // The cast truncates, e.g. 1080 / 2.625 = 411.43 becomes 411.
        int adWidth = (int) (widthPixels / density);


        return com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Builds the native ad UI from nativeAdFb's metadata inside facebookNative. It is called from
     * onAdLoaded after the identity check, so nativeAdFb is the ad that just loaded.
     */
    public void adShowFacebook() {
        try {
            // Drops any earlier registration before the views are registered again at the end of
            // this method.
            nativeAdFb.unregisterView();

            facebookNative.setVisibility(View.VISIBLE);
            // Add Native Ad to Layout
            linearLayoutFbNative = (LinearLayout) LayoutInflater.from(SearchingActivity.this)
                    .inflate(R.layout.facebook_ad_unified, facebookNative, false);
            facebookNative.addView(linearLayoutFbNative);

            // Looked up through the activity rather than linearLayoutFbNative, so it resolves once
            // the inflated layout has been attached above.
            LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
            AdOptionsView adOptionsView = new AdOptionsView(SearchingActivity.this, nativeAdFb, facebookNative);
            // Clears any earlier choices view so a single AdOptionsView sits at index 0.
            adChoicesContainer.removeAllViews();
            adChoicesContainer.addView(adOptionsView, 0);

            // Create native UI using the ad metadata.
            MediaView nativeAdIcon = linearLayoutFbNative.findViewById(R.id.native_ad_icon);
            TextView nativeAdTitle = linearLayoutFbNative.findViewById(R.id.native_ad_title);
            MediaView nativeAdMedia = linearLayoutFbNative.findViewById(R.id.native_ad_media);
            TextView nativeAdSocialContext = linearLayoutFbNative.findViewById(R.id.native_ad_social_context);
            TextView nativeAdBody = linearLayoutFbNative.findViewById(R.id.native_ad_body);
            TextView sponsoredLabel = linearLayoutFbNative.findViewById(R.id.native_ad_sponsored_label);
            Button nativeAdCallToAction = linearLayoutFbNative.findViewById(R.id.native_ad_call_to_action);

            // Set the Text.
            nativeAdTitle.setText(nativeAdFb.getAdvertiserName());
            nativeAdBody.setText(nativeAdFb.getAdBodyText());
            nativeAdSocialContext.setText(nativeAdFb.getAdSocialContext());
            // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
            // call to action.
            nativeAdCallToAction.setVisibility(nativeAdFb.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            nativeAdCallToAction.setText(nativeAdFb.getAdCallToAction());
            sponsoredLabel.setText(nativeAdFb.getSponsoredTranslation());

            // Only the title and the call-to-action button are clickable; the media and icon views
            // are passed separately below.
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(nativeAdTitle);
            clickableViews.add(nativeAdCallToAction);

            // Register the Title and CTA button to listen for clicks.
            nativeAdFb.registerViewForInteraction(
                    linearLayoutFbNative,
                    nativeAdMedia,
                    nativeAdIcon,
                    clickableViews);
        } catch (Exception e) {
            // Any failure is printed, leaving in place whatever was already added to
            // facebookNative.
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // An ad object is null if its creation path never ran, so each one is checked first.
        if (adViewAdmob != null)
            adViewAdmob.destroy();
        if (adViewFb != null)
            adViewFb.destroy();
        if (nativeAdFb != null)
            nativeAdFb.destroy();
        if (handler != null) {
            // A null token removes every pending callback and message, so a delayed reveal cannot
            // touch the views of a destroyed activity.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
