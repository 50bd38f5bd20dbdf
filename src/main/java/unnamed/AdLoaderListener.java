/*
 * AdListener passed to AdManager's native AdLoader. On a failed load it stops and hides the
 * shimmer and passes the error code to the callback. A successful load goes to
 * UnifiedNativeAdListener instead, so this callback doesn't run then.
 */
package unnamed;

import android.view.View;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;

/**
 * AdMob native slot: when no ad comes, stops and hides the shimmer and calls back.
 */
public class AdLoaderListener extends AdListener {
    public final AdManager adManager;
    public final ShimmerFrameLayout shimmerContainer;
    public final AdManager.AdLoadCallback callback;

    public AdLoaderListener(AdManager adManager, ShimmerFrameLayout shimmerContainer, AdManager.AdLoadCallback callback) {
        this.adManager = adManager;
        this.shimmerContainer = shimmerContainer;
        this.callback = callback;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        shimmerContainer.stopShimmer();
        shimmerContainer.setVisibility(View.GONE);
        // The raw AdMob error code is passed as callbackCode, so callers receive it rather than
        // the 0 or 1 used for interstitials.
        callback.onResult(errorCode);
    }
}
