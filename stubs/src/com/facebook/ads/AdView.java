// Stand-in for the Audience Network SDK's banner view, which the app never creates.
package com.facebook.ads;

public class AdView implements Ad {
    public void destroy() {
    }
}
