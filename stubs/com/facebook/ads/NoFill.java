// Stand-in for Facebook Audience Network (ad service, not served here): every load reports no fill.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

final class NoFill {
    private Handler handler;

    void report(final Ad ad, final AdListener listener) {
        if (handler == null) handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onError(ad, AdError.NO_FILL);
            }
        });
    }

    void cancel() {
        if (handler != null) handler.removeCallbacksAndMessages(null);
    }
}
