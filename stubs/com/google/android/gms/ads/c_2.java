// Stand-in for the Mobile Ads SDK's AdRequest under its shortened name c_2; c_2.a is its builder.
package com.google.android.gms.ads;

public class c_2 extends AdRequest {
    c_2() {
    }

    public static class a {
        /** Build. */
        public c_2 a() {
            return new c_2();
        }
    }
}
