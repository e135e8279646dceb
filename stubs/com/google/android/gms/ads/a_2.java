// Stand-in for the Mobile Ads SDK's AdListener under its shortened name a_2: same as AdListener.
package com.google.android.gms.ads;

public abstract class a_2 extends AdListener {
}
