// Stand-in for Facebook Audience Network (ad service, not served here): every load reports no fill.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {
    /** The load config is its own builder. */
    public static final class AdViewLoadConfig {
        AdListener listener;

        AdViewLoadConfig() {
        }

        public AdViewLoadConfig withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public AdViewLoadConfig build() {
            return this;
        }
    }

    private final NoFill noFill = new NoFill();

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public AdViewLoadConfig buildLoadAdConfig() {
        return new AdViewLoadConfig();
    }

    public void loadAd(AdViewLoadConfig config) {
        noFill.report(this, config.listener);
    }

    @Override
    public void destroy() {
        noFill.cancel();
    }
}
