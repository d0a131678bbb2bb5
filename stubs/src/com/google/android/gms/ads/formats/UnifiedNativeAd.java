// Stand-in for the Google Mobile Ads SDK's native ad, which the stand-in SDK never creates.
package com.google.android.gms.ads.formats;

public class UnifiedNativeAd {
    public void destroy() {
    }
}
