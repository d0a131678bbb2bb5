// Stand-in for the Audience Network SDK's native ad renderer. The stand-in SDK never loads an ad,
// so there is never an ad to draw: it gives an empty view.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeAdView {
    public static View render(Context context, NativeAd nativeAd) {
        return new View(context);
    }
}
