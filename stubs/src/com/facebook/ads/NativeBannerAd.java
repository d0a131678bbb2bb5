// Stand-in for the Audience Network SDK's native banner, which the app never creates.
package com.facebook.ads;

public class NativeBannerAd implements Ad {
    public void destroy() {
    }
}
