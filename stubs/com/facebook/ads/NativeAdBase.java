// Stand-in for Facebook Audience Network (ad service, not served here): every load reports no fill.
package com.facebook.ads;

import android.content.Context;

public abstract class NativeAdBase implements Ad {
    public enum MediaCacheFlag { ALL }

    /** The load config is its own builder. */
    public static final class NativeLoadAdConfig {
        AdListener listener;

        NativeLoadAdConfig() {
        }

        public NativeLoadAdConfig withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * The flag is ignored here, unlike Audience Network, which uses it to choose what media to
         * cache.
         */
        public NativeLoadAdConfig withMediaCacheFlag(MediaCacheFlag flag) {
            return this;
        }

        public NativeLoadAdConfig build() {
            return this;
        }
    }

    private final NoFill noFill = new NoFill();

    NativeAdBase(Context context, String placementId) {
    }

    public NativeLoadAdConfig buildLoadAdConfig() {
        return new NativeLoadAdConfig();
    }

    public void loadAd(NativeLoadAdConfig config) {
        noFill.report(this, config.listener);
    }

    @Override
    public void destroy() {
        noFill.cancel();
    }

    public void unregisterView() {
    }

    public String getAdvertiserName() {
        return null;
    }

    public String getAdBodyText() {
        return null;
    }

    public String getAdSocialContext() {
        return null;
    }

    public String getAdCallToAction() {
        return null;
    }

    public String getSponsoredTranslation() {
        return null;
    }

    public boolean hasCallToAction() {
        return false;
    }
}
