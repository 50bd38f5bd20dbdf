// Stand-in for Google Mobile Ads 19.x (ad service, not served here): every load reports no fill.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private final NoFill noFill = new NoFill();

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        noFill.listener = listener;
    }

    public void loadAd(AdRequest request) {
        noFill.load();
    }

    public void destroy() {
        noFill.cancel();
    }
}
