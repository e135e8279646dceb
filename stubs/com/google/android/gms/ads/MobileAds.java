// Stand-in for the Mobile Ads SDK's MobileAds: initialising does nothing; the rewarded ad it hands out
// never loads.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {
    public static void initialize(Context context, String appId) {
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        // Returns a fresh object on each call, whereas the SDK hands out a singleton.
        return new RewardedVideoAd();
    }
}
