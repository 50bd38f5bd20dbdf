package unnamed;

import android.view.View;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;

/**
 * AdMob native slot: when no ad comes, stops and hides the shimmer and calls back.
 */
public class AdLoaderListener extends AdListener {
    public final sr adManager;
    public final ShimmerFrameLayout shimmerContainer;
    public final sr.h callback;

    public AdLoaderListener(sr adManager, ShimmerFrameLayout shimmerContainer, sr.h callback) {
        this.adManager = adManager;
        this.shimmerContainer = shimmerContainer;
        this.callback = callback;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        shimmerContainer.stopShimmer();
        shimmerContainer.setVisibility(View.GONE);
        callback.a(errorCode);
    }
}
