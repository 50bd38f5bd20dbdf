// Stand-in for Facebook Audience Network (ad service, not served here): every load reports no fill.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    /** The load config is its own builder. */
    public static final class InterstitialLoadAdConfig {
        AdListener listener;

        InterstitialLoadAdConfig() {
        }

        public InterstitialLoadAdConfig withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return this;
        }
    }

    private final NoFill noFill = new NoFill();

    public InterstitialAd(Context context, String placementId) {
    }

    public InterstitialLoadAdConfig buildLoadAdConfig() {
        return new InterstitialLoadAdConfig();
    }

    public void loadAd(InterstitialLoadAdConfig config) {
        noFill.report(this, config.listener);
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean show() {
        return false;
    }

    @Override
    public void destroy() {
        noFill.cancel();
    }
}
