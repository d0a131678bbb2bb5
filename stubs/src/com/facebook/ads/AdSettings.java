// Stand-in for the Audience Network SDK's settings: test devices mean nothing to an SDK that
// never serves an ad.
package com.facebook.ads;

public class AdSettings {
    public static void addTestDevice(String deviceHash) {
    }
}
