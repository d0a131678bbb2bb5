// Stand-in for the MoPub SDK's native ad loader, which the app never creates.
package com.mopub.nativeads;

public class MoPubNative {
    public void destroy() {
    }
}
