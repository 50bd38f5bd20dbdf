// Stand-in for Google Mobile Ads 19.x (ad service, not served here): every load reports no fill.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public final class AdLoader {
    private final NoFill noFill = new NoFill();

    private AdLoader(AdListener listener) {
        noFill.listener = listener;
    }

    /**
     * Unlike the real loader, nothing is requested: the listener only gets onAdFailedToLoad,
     * posted to the main looper.
     */
    public void loadAd(AdRequest request) {
        noFill.load();
    }

    public static final class Builder {
        private AdListener listener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener onLoaded) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(listener);
        }
    }
}
