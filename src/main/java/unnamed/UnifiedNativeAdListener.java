/*
 * Handles a loaded ad for the native slot set up by AdManager.loadAdmobNative. It stops and hides
 * the shimmer, builds a UnifiedNativeAdView in code holding only a headline TextView, binds the ad
 * and appends the view to the layoutNative container found under root. AdLoaderListener handles
 * the failure path on the same shimmer.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.melrivel.videocall.randomgirls.R;

/**
 * AdMob native slot: shows a loaded ad in root's layoutNative in place of the shimmer.
 */
public class UnifiedNativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final AdManager adManager;
    public final ShimmerFrameLayout shimmerContainer;
    public final View root;
    public final Activity activity;

    public UnifiedNativeAdListener(AdManager adManager, ShimmerFrameLayout shimmerContainer, View root, Activity activity) {
        this.adManager = adManager;
        this.shimmerContainer = shimmerContainer;
        this.root = root;
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        shimmerContainer.stopShimmer();
        shimmerContainer.setVisibility(View.GONE);
        // Built in code rather than inflated, so the headline is the only asset shown.
        UnifiedNativeAdView adView = new UnifiedNativeAdView(activity);
        TextView headline = new TextView(activity);
        headline.setText(unifiedNativeAd.getHeadline());
        adView.addView(headline);
        // The headline view is registered before setNativeAd, the order the SDK expects in order
        // to bind asset views.
        adView.setHeadlineView(headline);
        adView.setNativeAd(unifiedNativeAd);
        // root is the decor view passed by AdManager, so layoutNative is searched across the whole
        // window; the layout must contain it.
        ViewGroup slot = root.findViewById(R.id.layoutNative);
        // addView appends, so each loaded ad adds another view to the slot instead of replacing
        // the previous one.
        slot.addView(adView);
    }
}
