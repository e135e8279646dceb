// Stand-in for the Mobile Ads SDK's MobileAds (shortened name f_2): initialising does nothing; the rewarded
// ad it hands out never loads.
package com.google.android.gms.ads;

import android.content.Context;

public class f_2 {
    /** Initialise. */
    public static void a(Context context, String appId) {
    }

    /** The rewarded video ad. */
    public static com.google.android.gms.ads.e.b a(Context context) {
        return new com.google.android.gms.ads.e.b();
    }
}
