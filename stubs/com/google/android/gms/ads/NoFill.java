// Stand-in for Google Mobile Ads 19.x (ad service, not served here): every load reports no fill.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

final class NoFill implements Runnable {
    AdListener listener;
    private Handler handler;

    void load() {
        if (handler == null) handler = new Handler(Looper.getMainLooper());
        handler.post(this);
    }

    void cancel() {
        if (handler != null) handler.removeCallbacks(this);
    }

    @Override
    public void run() {
        if (listener != null) listener.onAdFailedToLoad(3); // ERROR_CODE_NO_FILL
    }
}
