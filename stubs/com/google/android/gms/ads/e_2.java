// Stand-in for the Mobile Ads SDK's InterstitialAd under its shortened name e_2: same as InterstitialAd.
package com.google.android.gms.ads;

import android.content.Context;

public class e_2 extends InterstitialAd {
    public e_2(Context context) {
        super(context);
    }
}
