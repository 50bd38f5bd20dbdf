package unnamed;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.melrivel.videocall.randomgirls.R;

/**
 * The ad manager: full-screen ads with a minimum gap between them, and the AdMob native slot.
 */
public class AdManager {
    public static AdManager instance;
    public InterstitialAd admobInterstitial;
    /**
     * When the last full-screen ad was shown, in elapsedRealtime; 0 while none has been.
     */
    public long lastFullScreenAt = 0;

    public interface InterstitialCallback {
        void onResult(int callbackCode);
    }

    public interface AdLoadCallback {
        void onResult(int callbackCode);
    }

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public boolean gapPassed(long gapMs) {
        return lastFullScreenAt == 0 || SystemClock.elapsedRealtime() - lastFullScreenAt >= gapMs;
    }

    /**
     * Preloads the AdMob interstitial that {@link #showAdmobInterstitial} shows.
     */
    public void loadAdmobInterstitial(Activity activity, String adUnitId) {
        admobInterstitial = new InterstitialAd(activity);
        admobInterstitial.setAdUnitId(adUnitId);
        admobInterstitial.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Shows a Facebook interstitial. Calls back 1 once it is closed, 2 when it cannot be shown (the
     * caller then falls back to {@link #showAdmobInterstitial}), and 0 when the gap since the last
     * ad has not passed.
     */
    public void showFacebookInterstitial(Activity activity, int gapMs, boolean b1, boolean b2,
                                         final InterstitialCallback callback) {
        if (!gapPassed(gapMs)) {
            callback.onResult(0);
            return;
        }
        final com.facebook.ads.InterstitialAd interstitialAd = new com.facebook.ads.InterstitialAd(activity,
                PrefUtils.getString("FB_FULLSCREEN", activity.getString(R.string.FB_FULLSCREEN)));
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                lastFullScreenAt = SystemClock.elapsedRealtime();
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                interstitialAd.destroy();
                callback.onResult(1);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                interstitialAd.destroy();
                callback.onResult(2);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        }).build());
    }

    /**
     * Shows the preloaded AdMob interstitial when the gap has passed and reloads it once closed.
     * Calls back in every case: 1 after an ad was shown, 0 when none was.
     */
    public void showAdmobInterstitial(long gapMs, Boolean b1, boolean b2, final AdLoadCallback callback) {
        if (admobInterstitial == null || !admobInterstitial.isLoaded() || !gapPassed(gapMs)) {
            callback.onResult(0);
            return;
        }
        admobInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                admobInterstitial.loadAd(new AdRequest.Builder().build());
                callback.onResult(1);
            }
        });
        lastFullScreenAt = SystemClock.elapsedRealtime();
        admobInterstitial.show();
    }

    /**
     * Loads an AdMob native ad into the activity's shimmer_container / layoutNative slot.
     */
    public void loadAdmobNative(Activity activity, String adUnitId, AdLoadCallback callback) {
        try {
            ShimmerFrameLayout shimmerContainer = activity.findViewById(R.id.shimmer_container);
            shimmerContainer.setVisibility(View.VISIBLE);
            shimmerContainer.startShimmer();
            new AdLoader.Builder(activity, adUnitId)
                    .forUnifiedNativeAd(new UnifiedNativeAdListener(this, shimmerContainer,
                            activity.getWindow().getDecorView(), activity))
                    .withAdListener(new AdLoaderListener(this, shimmerContainer, callback))
                    .build()
                    .loadAd(new AdRequest.Builder().build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
