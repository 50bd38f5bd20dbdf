// Stand-in for Facebook Audience Network (ad service, not served here): every load reports no fill.
package com.facebook.ads;

public class AdError {
    public static final AdError NO_FILL = new AdError();

    private AdError() {
    }
}
