// Stand-in for the Google Mobile Ads SDK, which this build can't fetch: nothing to start.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String applicationId) {
    }
}
