// Stand-in for the Mobile Ads SDK's RewardedVideoAd: every load fails and no reward is ever granted.
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    /** Error code for "no ad to show". */
    private static final int NO_FILL = 3;

    private RewardedVideoAdListener listener;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    /** Reports a failed load to the listener. */
    public void loadAd(String adUnitId, AdRequest request) {
        if (listener != null) {
            // Calls back synchronously inside loadAd, whereas the SDK reports load results later.
            listener.onRewardedVideoAdFailedToLoad(NO_FILL);
        }
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
