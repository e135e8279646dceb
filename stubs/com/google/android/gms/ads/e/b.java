// Stand-in for the Mobile Ads SDK's RewardedVideoAd (shortened name b): every load fails and no reward is
// ever granted.
package com.google.android.gms.ads.e;

import com.google.android.gms.ads.AdRequest;

public class b {
    /** Error code for "no ad to show". */
    private static final int NO_FILL = 3;

    private c listener;

    /** Listener. */
    public void a(c listener) {
        this.listener = listener;
    }

    /** Load: reports a failed load to the listener. */
    public void a(String adUnitId, AdRequest request) {
        if (listener != null) {
            listener.b(NO_FILL);
        }
    }

    /** Is loaded. */
    public boolean b() {
        return false;
    }

    /** Show. */
    public void a() {
    }
}
