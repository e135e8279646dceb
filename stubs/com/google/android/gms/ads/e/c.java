// Stand-in for the Mobile Ads SDK's RewardedVideoAdListener (shortened name c).
package com.google.android.gms.ads.e;

public interface c {
    /** Rewarded. */
    void a(a_2 reward);

    /** Failed to load, with an error code. */
    void b(int errorCode);

    /** Loaded. */
    void z();

    void x();

    void y();

    void A();

    void B();
}
