// Stand-in for the Mobile Ads SDK's AdListener: a() is the ad-loaded callback; ads never load here.
package com.google.android.gms.ads;

public abstract class AdListener {
    /** Ad loaded. */
    public void a() {
    }
}
